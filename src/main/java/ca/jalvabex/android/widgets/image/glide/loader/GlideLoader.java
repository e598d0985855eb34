/*
 * Turns an ImageConfig into a Glide request and also offers cache trimming, blocking file download
 * and bitmap fetch helpers. Both request overloads obtain a RequestManager and hand it to
 * initImageView. initImageView picks the first image source that is set, then applies shape and
 * size options, placeholder, error image and cache flags, and finally starts the load into a
 * custom target or the view. If no source is set, no request is made and the error image is put
 * straight into the view. The shape and size options are built by chained helpers that each may
 * return null.
 */
package ca.jalvabex.android.widgets.image.glide.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ca.jalvabex.android.widgets.image.glide.config.ImageConfig;
import ca.jalvabex.android.widgets.image.glide.utils.ImageUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class GlideLoader implements ILoader {

    @Override
    public void request(Context context, final ImageConfig imageConfig) {
        if (imageConfig != null && context != null) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            // For an Activity context, Glide ties the request to that activity's lifecycle. Other
            // contexts fall back to Glide's application-wide manager.
            RequestManager requestManager = Glide.with(context);
            initImageView(requestManager, imageConfig);
        }
    }

    @Override
    public void request(Fragment fragment, final ImageConfig imageConfig) {
        if (imageConfig != null && fragment != null) {
            RequestManager requestManager = Glide.with(fragment);
            initImageView(requestManager, imageConfig);
        }
    }

    private void initImageView(RequestManager requestManager, final ImageConfig imageConfig) {
        RequestBuilder<Drawable> requestBuilder = getDrawableTypeRequest(imageConfig, requestManager);
        // A null builder means getDrawableTypeRequest found no source. The error drawable wins
        // over the resource id, and an id of 0 or less counts as unset.
        if (requestBuilder == null) {
            if (imageConfig.getImgView() != null) {
                if (imageConfig.getErrorDrawable() != null) {
                    imageConfig.getImgView().setImageDrawable(imageConfig.getErrorDrawable());
                } else if (imageConfig.getErrorResId() > 0) {
                    imageConfig.getImgView().setImageResource(imageConfig.getErrorResId());
                }
            }
        } else {
            RequestOptions requestOptions = getRequestOptions(imageConfig, requestBuilder);
            // Null when the config asks for no shape and no override size. In that case Glide's
            // own options are left untouched.
            if (requestOptions != null) {
                requestBuilder.apply(requestOptions);
            }
            if (ImageUtil.shouldSetPlaceHolder(imageConfig)) {
                if (imageConfig.getPlaceHolderDrawable() != null) {
                    requestBuilder.placeholder(imageConfig.getPlaceHolderDrawable());
                } else {
                    // Reached only when ImageUtil says a placeholder applies and no drawable is
                    // set, so the resource id is passed as is.
                    requestBuilder.placeholder(imageConfig.getPlaceHolderResId());
                }
            }

            if (imageConfig.getErrorDrawable() != null) {
                requestBuilder.error(imageConfig.getErrorDrawable());
            } else if (imageConfig.getErrorResId() > 0) {
                requestBuilder.error(imageConfig.getErrorResId());
            }

            if (imageConfig.getDiskCacheStrategy() != null) {
                requestBuilder.diskCacheStrategy(imageConfig.getDiskCacheStrategy());
            }
            // The flag is inverted. enableMemoryCache false gives skipMemoryCache(true), so the
            // result bypasses the memory cache.
            requestBuilder.skipMemoryCache(!imageConfig.getEnableMemoryCache());
            // A custom target takes precedence over the image view. With neither set, into is
            // never called and the request is never started.
            if (imageConfig.getCustomTarget() != null) {
                requestBuilder.into(imageConfig.getCustomTarget());
            } else if (imageConfig.getImgView() != null && imageConfig.getImgView() instanceof ImageView) {
                requestBuilder.into(imageConfig.getImgView());
            }

        }
    }

    /**
     * Builds a Bitmap target bound to the config's view, or returns null when there is no view. On
     * ready it shows the bitmap; on clear it restores the placeholder by the same
     * drawable-then-resource rule that initImageView uses.
     */
    private CustomViewTarget getCustomViewTarget(final ImageConfig imageConfig){
        if(imageConfig.getImgView() == null ) return null;
        CustomViewTarget viewTarget = new CustomViewTarget<ImageView, Bitmap>(imageConfig.getImgView()) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageConfig.getImgView().setImageBitmap(resource);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                boolean shouldSetPlaceHolder = ImageUtil.shouldSetPlaceHolder(imageConfig);
                if (shouldSetPlaceHolder) {
                    Drawable placeHolder = imageConfig.getPlaceHolderDrawable();
                    if (placeHolder != null) {
                        imageConfig.getImgView().setImageDrawable(imageConfig.getPlaceHolderDrawable());
                    } else {
                        imageConfig.getImgView().setImageResource(imageConfig.getPlaceHolderResId());
                    }
                } else {
                    // With no placeholder wanted, the view is emptied so a recycled view does not
                    // keep showing the old bitmap.
                    imageConfig.getImgView().setImageDrawable(null);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        };
        return viewTarget;
    }

    /**
     * Returns a builder for the first source set, in this order: url, file, file path, resource
     * id, assets path, raw path, uri, obj, thumbnail. For example, if both url and resId are set,
     * only the url is loaded. Empty strings and ids of 0 or less count as unset, and null means no
     * source at all.
     */
    private RequestBuilder<Drawable> getDrawableTypeRequest(final ImageConfig imageConfig, RequestManager requestManager) {
        if (!TextUtils.isEmpty(imageConfig.getUrl())) {
            return requestManager.load(imageConfig.getUrl());
        } else if (imageConfig.getFile() != null) {
            return requestManager.load(imageConfig.getFile());
        } else if (!TextUtils.isEmpty(imageConfig.getFilePath())) {
            return requestManager.load(imageConfig.getFilePath());
        } else if (imageConfig.getResId() > 0) {
            return requestManager.load(imageConfig.getResId());
        } else if (imageConfig.getFile() != null) {
            return requestManager.load(imageConfig.getFile());
        } else if (!TextUtils.isEmpty(imageConfig.getAssertspath())) {
            return requestManager.load(imageConfig.getAssertspath());
        } else if (!TextUtils.isEmpty(imageConfig.getRawPath())) {
            return requestManager.load(imageConfig.getRawPath());
        } else if (imageConfig.getUri() != null) {
            return requestManager.load(imageConfig.getUri());
        } else if (imageConfig.getObj() != null) {
            return requestManager.load(imageConfig.getObj());
        } else if (imageConfig.getThumbnail() != null) {
            return requestManager.load(imageConfig.getThumbnail());
        }
        return null;
    }

    private RequestOptions getRequestOptions(final ImageConfig imageConfig, RequestBuilder<Drawable> requestBuilder) {
        // The rounding options are built first and then passed in, so an override size is added to
        // the shape options instead of replacing them.
        return getOverrideRequestOptions(imageConfig, getRoundRequestOptions(imageConfig, requestBuilder));
    }

    private RequestOptions getRoundRequestOptions(final ImageConfig imageConfig, RequestBuilder<Drawable> requestBuilder) {
        MultiTransformation<Bitmap> transformation = null;
        // Shape mode 1 rounds all four corners by getRectRoundRadius with a 0 margin, mode 2 crops
        // to a circle, and any other mode adds no shape.
        switch (imageConfig.getShapeMode()) {
            // rounded rectangle
            case 1:
                transformation = new MultiTransformation<>(new RoundedCornersTransformation(imageConfig.getRectRoundRadius(), 0, RoundedCornersTransformation.CornerType.ALL));
                break;
            // circle
            case 2:
                transformation = new MultiTransformation<>(new CircleCrop());
                break;
            default:
                break;
        }
        // bitmapTransform makes the given transformation the request's only bitmap transformation.
        return transformation != null ? RequestOptions.bitmapTransform(transformation) : null;
    }

    private RequestOptions getOverrideRequestOptions(final ImageConfig imageConfig, RequestOptions requestOptions){
        // Both sides must be positive. For example, 200x0 adds no override, while 200x100 makes
        // Glide decode at 200 by 100 px.
        if (imageConfig.getOverrideWith() > 0 && imageConfig.getOverrideHeight() > 0) {
            if (requestOptions == null) {
                requestOptions = new RequestOptions();
            }
            requestOptions = requestOptions.override(imageConfig.getOverrideWith(), imageConfig.getOverrideHeight());
        }
        return requestOptions;
    }

    @Override
    public void trimMemory(Context context, int level) {
        // Passes the system memory level through, so Glide shrinks its memory cache and bitmap
        // pool to match.
        Glide.get(context).trimMemory(level);
    }

    @Override
    public void clearAllMemoryCaches(Context context) {
        Glide.get(context).clearMemory();
    }

    @Override
    public File getDownloadOnlyFile(Context context, Object obj) {
        // get() waits for the download to finish, so the call blocks its thread. At SIZE_ORIGINAL
        // the source is fetched without resizing. Any exception is printed and null is returned.
        try {
            return Glide.with(context)
                    .load(obj)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void getImageBitmap(Context context, String url, ImageBitmapListener listener) {
        // The no-argument CustomTarget requests the bitmap at its original size. Results come back
        // only through the listener.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // With no listener the load still runs, but its result is dropped.
                        if (listener == null) return;
                        if (resource != null) {
                            listener.onResourceReady(resource);
                        } else {
                            listener.onLoadCleared();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (listener != null) {
                            listener.onLoadCleared();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The listener gets onLoadFail here, which is separate from onLoadCleared.
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            listener.onLoadFail();
                        }
                    }
                });
    }


}
