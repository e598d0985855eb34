/*
 * Builds and starts Glide requests that fill an ImageView from a URL or a drawable resource. Each
 * request can add a placeholder, an error image, a cross-fade, a listener, or one of the four
 * bitmap transformations defined here: rotation, blur, rounded corners and circle crop. Every
 * public method follows the same chain of Glide.with, load, optional settings, transform and into,
 * and the with target decides how long the request lives: FTApplication.getApp() or a Fragment.
 * Glide runs each transformation's transform on the decoded bitmap and matches cached results
 * through equals, hashCode and updateDiskCacheKey, all three derived from getId. The class keeps
 * no state beyond the singleton itself, so its methods may be called in any order.
 */
package com.ca.jalvabex.customer.utils;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import java.security.MessageDigest;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.ca.jalvabex.customer.base.FTApplication;

/**
 * Singleton of Glide load helpers. Context variants bind requests to the application context, so
 * they are not paused or cleared with an activity. Fragment variants follow the fragment's
 * lifecycle.
 */
public class GlideUtils {

	/**
	 * Created lazily by getInstance. GlideUtils holds no other fields, so this single instance
	 * serves only as the receiver for the load methods and for creating the non-static inner
	 * transformation classes.
	 */
	private static GlideUtils instance;

	/**
	 * Matched with equals against the imgType argument of the loaders that take one; a null
	 * imgType is handled the same way as this value.
	 */
	public static String IMG_TYPE_BITMAP = "GLIDE_LOAD_BITMAP";
	/**
	 * Selects asGif() in the imgType loaders, so the request decodes an animated GIF instead of a
	 * plain drawable.
	 */
	public static String IMG_TYPE_GIF = "GLIDE_LOAD_GIF";

	private GlideUtils() {

	}

	/**
	 * Synchronized so that two threads calling it for the first time cannot each create their own
	 * instance.
	 */
	public static synchronized GlideUtils getInstance() {
		if (instance == null) {
			instance = new GlideUtils();
		}
		return instance;
	}

	/**
	 * Glide普通加载图片
	 * @param url
	 * @param imageView
	 */
	public void LoadContextBitmap(String url, ImageView imageView) {
		// Bound to the application context, so stopping an activity does not cancel the request;
		// no placeholder or error image is set.
		Glide.with(FTApplication.getApp())
				.load(url)
				.transition(DrawableTransitionOptions.withCrossFade())
				.into(imageView);
	}
	/**
	 * Glide加载图片
	 * @param url
	 * @param imageView
	 * @param resError
	 * @param resFailed
	 */
	public void LoadContextBitmap(String url, ImageView imageView, int resError, int resFailed) {
		// resError is passed as the placeholder shown while the load runs, and resFailed is the
		// image shown if the load fails.
		Glide.with(FTApplication.getApp())
				.load(url)
				.placeholder(resError)
				.error(resFailed)
				.transition(DrawableTransitionOptions.withCrossFade())
				.into(imageView);
	}
	/**
	 * Glide加载图片
	 * @param url
	 * @param imageView
	 * @param resError
	 * @param resFailed
	 * @param imgType
	 */
	public void LoadContextBitmap(String url, ImageView imageView, int resError, int resFailed, String imgType) {
		// A null imgType or IMG_TYPE_BITMAP loads a normal drawable and IMG_TYPE_GIF goes through
		// asGif(). Any other string starts no request, so the ImageView keeps whatever it already
		// shows.
		if(imgType == null || imgType.equals(IMG_TYPE_BITMAP)){
			Glide.with(FTApplication.getApp())
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(imageView);
		}else if(imgType.equals(IMG_TYPE_GIF)){
			Glide.with(FTApplication.getApp())
					.asGif()
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(imageView);
		}

	}

	/**
	 * Glide 添加监听器
	 * @param url
	 * @param imageView
	 * @param listener
	 */
	public void LoadContextBitmap(String url, ImageView imageView, RequestListener<Drawable> listener) {
		// A null listener falls back to the two-argument overload, which builds the same request
		// without the listener.
		if(listener == null){
			LoadContextBitmap(url, imageView);
		}else {
			// The listener is told of success or failure before the target is updated; when it
			// returns true, Glide leaves the ImageView alone.
			Glide.with(FTApplication.getApp())
					.load(url)
					.listener(listener)
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(imageView);
		}
	}

	/**
	 * Glide 添加监听器
	 * @param url
	 * @param imageView
	 * @param resError
	 * @param resFailed
	 * @param listener
	 */
	public void LoadContextBitmap(String url, ImageView imageView, int resError, int resFailed, RequestListener<Drawable> listener) {
		// A null listener delegates to the placeholder-and-error overload, so both paths still
		// show resError and resFailed.
		if(listener == null){
			LoadContextBitmap(url, imageView, resError, resFailed);
		}else {
			Glide.with(FTApplication.getApp())
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.listener(listener)
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(imageView);
		}
	}

	/**
	 * 加载本地gif，如加载等待动画
	 * @param resId
	 * @param imageView
	 */
	public void LoadLocalGif(int resId, ImageView imageView) {
		// Loads a GIF from a drawable resource with both the disk cache and the memory cache
		// skipped, so every call decodes the resource again.
		Glide.with(FTApplication.getApp())
				.asGif()
				.load(resId)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache( true )
				.into(imageView);
	}

	/**
	 * 加载网络gif，如加载的gif信息图
	 * @param resId
	 * @param imageView
	 */
	public void LoadNetGif(int resId, ImageView imageView, int errorId, int failedId) {
		// Works like LoadLocalGif but adds a placeholder and an error image; resId is an int
		// resource id loaded through asGif(), with caching off.
		Glide.with(FTApplication.getApp())
				.asGif()
				.load(resId)
				.placeholder(errorId)
				.error(failedId)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.skipMemoryCache( true )
				.into(imageView);
	}

	/**
	 * 在fragment中加载,可用于列表adapter加载
	 */
	public void LoadFragmentBitmap(Fragment fragment, String url, ImageView imageView, int resError, int resFailed, String imgType) {
		// Bound to the fragment, so Glide pauses and clears the request along with the fragment's
		// lifecycle. The imgType rules match the application-context overload, and unknown values
		// load nothing.
		if(imgType == null || imgType.equals(IMG_TYPE_BITMAP)){
			Glide.with(fragment)
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(imageView);
		}else if(imgType.equals(IMG_TYPE_GIF)){
			Glide.with(fragment)
					.asGif()
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(imageView);
		}
	}

	/**
	 * 在fragment中加载,可用于列表adapter加载
	 */
	public void LoadSupportV4FragmentBitmap(Fragment fragment, String url, ImageView imageView, int resError, int resFailed, String imgType) {
		// Builds the same two requests as LoadFragmentBitmap and takes the same
		// android.app.Fragment type.
		if(imgType == null || imgType.equals(IMG_TYPE_BITMAP)){
			Glide.with(fragment)
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(imageView);
		}else if(imgType.equals(IMG_TYPE_GIF)){
			Glide.with(fragment)
					.asGif()
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(imageView);
		}
	}

	/**
	 * Glide 加载圆角头像
	 * @param url
	 * @param imageView
	 */
	public void LoadContextCircleBitmap(String url, ImageView imageView) {
		// GlideCircleTransform crops the image to a centred square and then draws it as a circle.
		Glide.with(FTApplication.getApp())
				.load(url)
				.transform(new GlideCircleTransform(FTApplication.getApp()))
				.into(imageView);
	}
	/**
	 * Glide 加载圆角头像
	 * @param url
	 * @param imageView
	 * @param resError
	 * @param resFailed
	 */
	public void LoadContextCircleBitmap(String url, ImageView imageView, int resError, int resFailed) {
		Glide.with(FTApplication.getApp())
				.load(url)
				.placeholder(resError)
				.error(resFailed)
				.transform(new GlideCircleTransform(FTApplication.getApp()))
				.into(imageView);
	}

	/**
	 * Glide 在fragment中加载圆角头像,可用于列表adapter加载
	 */
	public void LoadfragmentCircleBitmap(Fragment fragment, String url, ImageView imageView) {
		// GlideCircleTransform does not use its context argument, so only the fragment passed to
		// Glide.with decides how long the request lives.
		Glide.with(fragment)
				.load(url)
				.transform(new GlideCircleTransform(fragment.getActivity()))
				.into(imageView);
	}
	/**
	 * Glide 在fragment中加载圆角头像,可用于列表adapter加载
	 */
	public void LoadfragmentCircleBitmap(Fragment fragment, String url, ImageView imageView, int resError, int resFailed) {
		Glide.with(fragment)
				.load(url)
				.placeholder(resError)
				.error(resFailed)
				.transform(new GlideCircleTransform(fragment.getActivity()))
				.into(imageView);
	}
	/**
	 * Glide 在SupportV4Fragment中加载圆角头像,可用于列表adapter加载
	 */
	public void LoadSupportV4FragmentCircleBitmap(Fragment fragment, String url, ImageView imageView) {
		Glide.with(fragment)
				.load(url)
				.transform(new GlideCircleTransform(fragment.getActivity()))
				.into(imageView);
	}
	/**
	 * Glide 在SupportV4Fragment中加载圆角头像,可用于列表adapter加载
	 */
	public void LoadSupportV4FragmentCircleBitmap(Fragment fragment, String url, ImageView imageView, int resError, int resFailed) {
		Glide.with(fragment)
				.load(url)
				.placeholder(resError)
				.error(resFailed)
				.transform(new GlideCircleTransform(fragment.getActivity()))
				.into(imageView);
	}

	/**
	 * Glide 加载圆角边框头像
	 * radius 圆角弧度
	 * </p>
	 * radius 小于0 默认4
	 */
	public void LoadContextRoundBitmap(String url, ImageView imageView, int radius) {
		// A negative radius uses GlideRoundTransform(context), which forwards 4. For example,
		// radius -1 becomes GlideRoundTransform(context, 4), while radius 6 reaches
		// Utils.dip2px(context, 6) unchanged.
		if (radius < 0) {
			Glide.with(FTApplication.getApp())
					.load(url)
					.transform(new GlideRoundTransform(FTApplication.getApp()))
					.into(imageView);
		} else {
			Glide.with(FTApplication.getApp())
					.load(url)
					.transform(new GlideRoundTransform(FTApplication.getApp(), radius))
					.into(imageView);
		}
	}
	/**
	 * Glide 加载圆角边框头像
	 * </p>
	 * radius 小于0 默认4
	 */
	public void LoadContextRoundBitmap(String url, ImageView imageView, int radius, int resError, int resFailed) {
		// Uses the same radius rule as the three-argument overload, with resError as the
		// placeholder and resFailed as the error image.
		if (radius < 0) {
			Glide.with(FTApplication.getApp())
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.transform(new GlideRoundTransform(FTApplication.getApp()))
					.into(imageView);
		} else {
			Glide.with(FTApplication.getApp())
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.transform(new GlideRoundTransform(FTApplication.getApp(), radius))
					.into(imageView);
		}
	}

	/**
	 * Glide 加载圆角圆角图片
	 * @param imageLoadUrl
	 * @param roundImageView
	 * @param resId
	 * @param firstThumbDrawableId
	 * @param secondThumbDrawableId
	 */
	public void LoadContextRoundBitmap2(String imageLoadUrl,final ImageView roundImageView,int resId,int firstThumbDrawableId,int secondThumbDrawableId) {
		// Both thumbnail requests load local drawables rounded with the same value 8 as the full
		// image, so the preview and the final image share one corner shape.
		Glide
				.with(FTApplication.getApp())
				.load(imageLoadUrl)
				.thumbnail(loadTransform(roundImageView.getContext(), firstThumbDrawableId,8))
				.thumbnail(loadTransform(roundImageView.getContext(), secondThumbDrawableId,8))
				.transform(new GlideRoundTransform(roundImageView.getContext(),8))
				.into(roundImageView);
	}

	/**
	 * Static, so it can only use the static GlideRoundTransform, because the other transformation
	 * classes need a GlideUtils instance. The drawable is resolved from resources when this method
	 * runs, and Glide.with(context) ties the thumbnail request to that context.
	 */
	private static RequestBuilder<Drawable> loadTransform(Context context,
																  @DrawableRes int thumbnailId,int radius) {
		return Glide
				.with(context)
				.load(context.getResources().getDrawable(thumbnailId))
				.transform(new GlideRoundTransform(context,radius));
	}

	/**
	 * Glide 加载圆角边框头像 不管Image是否大于ImageView，都是填充满控制
	 * </p>
	 * radius 小于0 默认4
	 */
	public void LoadContextRoundCenterCropBitmap(String url, ImageView imageView, int radius) {
		// For a radius of 0 or more, CenterCrop runs first so the bitmap is cropped to the view's
		// size, and the corners are then rounded on the cropped result so they fall on the visible
		// edge. A negative radius skips CenterCrop and uses the default of 4.
		if (radius < 0) {
			Glide.with(FTApplication.getApp())
					.load(url)
					.transform(new GlideRoundTransform(FTApplication.getApp()))
					.into(imageView);
		} else {
			Glide.with(FTApplication.getApp())
					.load(url)
					.transform(new CenterCrop(), new GlideRoundTransform(FTApplication.getApp(), radius))
					.into(imageView);
		}
	}

	/**
	 * Glide 加载圆角边框头像 不管Image是否大于ImageView，都是填充满控制
	 * </p>
	 * radius 小于0 默认4
	 */
	public void LoadContextRoundCenterCropBitmap(String url, ImageView imageView, int radius, int resError, int resFailed) {
		// Same order as the three-argument overload: crop first, then round, with a placeholder
		// and an error image added.
		if (radius < 0) {
			Glide.with(FTApplication.getApp())
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.transform(new GlideRoundTransform(FTApplication.getApp()))
					.into(imageView);
		} else {
			Glide.with(FTApplication.getApp())
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.transform(new CenterCrop(), new GlideRoundTransform(FTApplication.getApp(), radius))
					.into(imageView);
		}
	}

	/**
	 * Glide 加载圆角top边框头像
	 * </p>
	 */
	public void LoadContextShowTopRoundBitmap(String url, ImageView imageView, int radius, int resError, int resFailed) {
		// A negative radius falls back to all four corners rounded with the default of 4, without
		// CenterCrop, the cache setting or the priority; otherwise only the top corners are
		// rounded.
		if (radius < 0) {
			Glide.with(FTApplication.getApp())
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.transform(new GlideRoundTransform(FTApplication.getApp()))
					.into(imageView);
		} else {
			// The result is never written to the disk cache, and HIGH priority lets this request
			// run ahead of requests with normal priority.
			Glide.with(FTApplication.getApp())
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.priority(Priority.HIGH)//优先级
					.transform(new CenterCrop(), new GlideRoundTransform(FTApplication.getApp(),true, radius))
					.into(imageView);
		}
	}

	/**
	 * Glide在fragment中加载圆角头像
	 * radius 圆角弧度
	 * </p>
	 * radius 小于0 默认4
	 */
	public void LoadfragmentRoundBitmap(Fragment fragment, String url, ImageView imageView, int radius) {
		// Same radius rule as LoadContextRoundBitmap, but the request is bound to the fragment and
		// the radius conversion uses the fragment's activity.
		if (radius < 0) {
			Glide.with(fragment)
					.load(url)
					.transform(new GlideRoundTransform(fragment.getActivity()))
					.into(imageView);
		} else {
			Glide.with(fragment)
					.load(url)
					.transform(new GlideRoundTransform(fragment.getActivity(), radius))
					.into(imageView);
		}
	}
	/**
	 * Glide在fragment中加载圆角头像
	 * radius 圆角弧度
	 * </p>
	 * radius 小于0 默认4
	 */
	public void LoadfragmentRoundBitmap(Fragment fragment, String url, ImageView imageView, int radius, int resError, int resFailed) {
		// Same radius rule with a placeholder and an error image, bound to the fragment.
		if (radius < 0) {
			Glide.with(fragment)
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.transform(new GlideRoundTransform(fragment.getActivity()))
					.into(imageView);
		} else {
			Glide.with(fragment)
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.transform(new GlideRoundTransform(fragment.getActivity(), radius))
					.into(imageView);
		}
	}

	/**
	 * Glide在SupportV4Fragment中加载圆角头像
	 * radius 圆角弧度
	 * </p>
	 * radius 小于0 默认4
	 */
	public void LoadSupportV4FragmentRoundBitmap(Fragment fragment, String url, ImageView imageView, int radius) {
		// Builds the same requests as LoadfragmentRoundBitmap.
		if (radius < 0) {
			Glide.with(fragment)
					.load(url)
					.transform(new GlideRoundTransform(fragment.getActivity()))
					.into(imageView);
		} else {
			Glide.with(fragment)
					.load(url)
					.transform(new GlideRoundTransform(fragment.getActivity(), radius))
					.into(imageView);
		}
	}

	/**
	 * Glide在SupportV4Fragment中加载圆角头像
	 * radius 圆角弧度
	 * </p>
	 * radius 小于0 默认4
	 */
	public void LoadSupportV4FragmentRoundBitmap(Fragment fragment, String url, ImageView imageView, int radius, int resError, int resFailed) {
		if (radius < 0) {
			Glide.with(fragment)
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.transform(new GlideRoundTransform(fragment.getActivity()))
					.into(imageView);
		} else {
			Glide.with(fragment)
					.load(url)
					.placeholder(resError)
					.error(resFailed)
					.transform(new GlideRoundTransform(fragment.getActivity(), radius))
					.into(imageView);
		}
	}

	/**
	 * Glide高斯模糊
	 * @param url
	 * @param imageView
	 */
	public void LoadContextBlurBitmap(String url, ImageView imageView) {
		// BlurTransformation always uses radius 10, so every blurred load shares the cache key
		// "blur" no matter which method started it.
		Glide.with(FTApplication.getApp())
				.load(url)
				.transform(new BlurTransformation(FTApplication.getApp()))
				.into(imageView);
	}
	/**
	 * Glide高斯模糊
	 * @param url
	 * @param imageView
	 */
	public void LoadContextBlurBitmap(String url, ImageView imageView, int resError, int resFailed) {
		Glide.with(FTApplication.getApp())
				.load(url)
				.placeholder(resError)
				.error(resFailed)
				.transform(new BlurTransformation(FTApplication.getApp()))
				.into(imageView);
	}
	/**
	 * Glide在fragment中执行高斯模糊
	 * @param fragment
	 * @param url
	 * @param imageView
	 */
	public void LoadFragmentBlurBitmap(Fragment fragment, String url, ImageView imageView) {
		// getActivity() must be non-null, because the BlurTransformation constructor calls
		// getApplicationContext on it.
		Glide.with(fragment)
				.load(url)
				.transform(new BlurTransformation(fragment.getActivity()))
				.into(imageView);
	}

	/**
	 * Glide在fragment中执行高斯模糊
	 * @param fragment
	 * @param url
	 * @param imageView
	 */
	public void LoadFragmentBlurBitmap(Fragment fragment, String url, ImageView imageView, int resError, int resFailed) {
		Glide.with(fragment)
				.load(url)
				.placeholder(resError)
				.error(resFailed)
				.transform(new BlurTransformation(fragment.getActivity()))
				.into(imageView);
	}

	/**
	 * Glide在SupportV4Fragment中执行高斯模糊
	 * @param fragment
	 * @param url
	 * @param imageView
	 */
	public void LoadSupportV4FragmentBlurBitmap(Fragment fragment, String url, ImageView imageView) {
		Glide.with(fragment)
				.load(url)
				.transform(new BlurTransformation(fragment.getActivity()))
				.into(imageView);
	}

	/**
	 * Glide在SupportV4Fragment中执行高斯模糊
	 * @param fragment
	 * @param url
	 * @param imageView
	 */
	public void LoadSupportV4FragmentBlurBitmap(Fragment fragment, String url, ImageView imageView, int resError, int resFailed) {
		Glide.with(fragment)
				.load(url)
				.placeholder(resError)
				.error(resFailed)
				.transform(new BlurTransformation(fragment.getActivity()))
				.into(imageView);
	}

	/**
	 * Glide 旋转
	 * @param url
	 * @param imageView
	 * @param rotate
	 */
	public void LoadContextRotateBitmap(String url, ImageView imageView, Float rotate) {
		// rotate is unboxed to the float parameter of the RotateTransformation constructor, so a
		// null Float throws NullPointerException before the request starts.
		Glide.with(FTApplication.getApp())
				.load(url)
				.transform(new RotateTransformation(FTApplication.getApp(), rotate))
				.into(imageView);
	}
	/**
	 * Glide 旋转
	 * @param url
	 * @param imageView
	 * @param rotate
	 */
	public void LoadContextRotateBitmap(String url, ImageView imageView, Float rotate, int resError, int resFailed) {
		Glide.with(FTApplication.getApp())
				.load(url)
				.placeholder(resError)
				.error(resFailed)
				.transform(new RotateTransformation(FTApplication.getApp(), rotate))
				.into(imageView);
	}
	/**
	 * Glide 在fragment中旋转
	 * @param fragment
	 * @param url
	 * @param imageView
	 * @param rotate
	 */
	public void LoadFragmentRotateBitmap(Fragment fragment, String url, ImageView imageView, Float rotate) {
		// The fragment's activity is passed in, but the constructor keeps only the angle.
		Glide.with(fragment)
				.load(url)
				.transform(new RotateTransformation(fragment.getActivity(), rotate))
				.into(imageView);
	}

	/**
	 * Glide 在fragment中旋转
	 * @param fragment
	 * @param url
	 * @param imageView
	 * @param rotate
	 */
	public void LoadFragmentRotateBitmap(Fragment fragment, String url, ImageView imageView, Float rotate, int resError, int resFailed) {
		Glide.with(fragment)
				.load(url)
				.placeholder(resError)
				.error(resFailed)
				.transform(new RotateTransformation(fragment.getActivity(), rotate))
				.into(imageView);
	}

	/**
	 * Glide 在SupportV4Fragment中旋转
	 * @param fragment
	 * @param url
	 * @param imageView
	 * @param rotate
	 */
	public void LoadSupportV4FragmentRotateBitmap(Fragment fragment, String url, ImageView imageView, Float rotate) {
		Glide.with(fragment)
				.load(url)
				.transform(new RotateTransformation(fragment.getActivity(), rotate))
				.into(imageView);
	}
	/**
	 * Glide 在SupportV4Fragment中旋转
	 * @param fragment
	 * @param url
	 * @param imageView
	 * @param rotate
	 */
	public void LoadSupportV4FragmentRotateBitmap(Fragment fragment, String url, ImageView imageView, Float rotate, int resError, int resFailed) {
		Glide.with(fragment)
				.load(url)
				.placeholder(resError)
				.error(resFailed)
				.transform(new RotateTransformation(fragment.getActivity(), rotate))
				.into(imageView);
	}

	/**
	 * RotateTransformation 旋转
	 */
	public class RotateTransformation extends BitmapTransformation {
		/**
		 * Angle in degrees given to Matrix.postRotate, where a positive value turns the image
		 * clockwise on screen; it is also the only variable part of the cache key.
		 */
		private float rotateRotationAngle = 0f;

		public RotateTransformation(Context context, float rotateRotationAngle) {
			this.rotateRotationAngle = rotateRotationAngle;
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
			// outWidth and outHeight are ignored. The whole source is rotated and createBitmap
			// sizes the result to the rotated bounds, so 90 degrees turns a 400x300 bitmap into a
			// 300x400 one, with filtering on to smooth the edges.
			Matrix matrix = new Matrix();
			matrix.postRotate(rotateRotationAngle);
			return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
		}

		@Override
		public void updateDiskCacheKey(MessageDigest messageDigest) {
			// Writes the same id that equals compares, so two transformations with equal angles
			// share disk cache entries.
			messageDigest.update(getId().getBytes(CHARSET));
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof RotateTransformation && getId().equals(((RotateTransformation) o).getId());
		}

		@Override
		public int hashCode() {
			return getId().hashCode();
		}

		public String getId() {
			// An angle of 90f gives the id "rotate90.0".
			return "rotate" + rotateRotationAngle;
		}
	}
	/**
	 * BlurTransformation 高斯模糊
	 */
	public class BlurTransformation extends BitmapTransformation {
		/**
		 * A RenderScript context is created for each transform run and destroyed when it ends.
		 */
		private final Context context;
		public BlurTransformation(Context context) {
			// Keeps the application context so the transformation does not hold on to an activity;
			// transform needs it on every call to create a RenderScript context.
			this.context = context.getApplicationContext();
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
			// A mutable ARGB_8888 copy is needed because output.copyTo writes the blurred pixels
			// back into it, and because the U8_4 element used below expects four bytes per pixel.
			Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
			RenderScript rs = RenderScript.create(context);

			// Allocate memory for Renderscript to work with
			Allocation input = Allocation.createFromBitmap(rs, blurredBitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
			// Has the same type and size as the input, so forEach writes one output pixel for each
			// input pixel.
			Allocation output = Allocation.createTyped(rs, input.getType());

			// Load up an instance of the specific script that we want to use.
			ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			// The intrinsic reads from input, and forEach writes to output. The radius set next is
			// fixed at 10, inside the range above 0 and up to 25 that ScriptIntrinsicBlur accepts.
			script.setInput(input);

			// Set the blur radius
			script.setRadius(10);

			// Start the ScriptIntrinisicBlur
			script.forEach(output);

			// Copy the output to the blurred bitmap
			output.copyTo(blurredBitmap);
			// Destroyed only after copyTo, because output has to stay valid while its pixels are
			// read back.
			input.destroy();
			output.destroy();
			script.destroy();
			rs.destroy();

			// toTransform is not recycled here: Glide returns it to its bitmap pool itself.

			return blurredBitmap;
		}

		@Override
		public void updateDiskCacheKey(MessageDigest messageDigest) {
			messageDigest.update(getId().getBytes(CHARSET));
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof BlurTransformation && getId().equals(((BlurTransformation) o).getId());
		}

		@Override
		public int hashCode() {
			return getId().hashCode();
		}

		public String getId() {
			// Constant because the blur radius is fixed, so all BlurTransformation instances are
			// equal.
			return "blur";
		}
	}
	/**
	 * GlideRoundTransform 圆角边框头像
	 */
	public static class GlideRoundTransform extends BitmapTransformation {

		/** 图片圆角弧度 */
		private float radius = 0f;
		/**
		 * When true, roundCrop paints over the lower part after drawing the rounded rectangle.
		 */
		private boolean isShowTopRound = false;

		/**
		 * radius holds the value Utils.dip2px returns for dp, and that value is used directly as
		 * the corner radius when drawing.
		 */
		public GlideRoundTransform(Context context, int dp) {
			this.radius = com.ca.jalvabex.customer.utils.Utils.dip2px(context,dp);
		}
		public GlideRoundTransform(Context context, boolean showTopRound, int dp) {
			this.isShowTopRound = showTopRound;
			this.radius = com.ca.jalvabex.customer.utils.Utils.dip2px(context,dp);
		}

		public GlideRoundTransform(Context context) {
			// Default corner value of 4, passed through the same Utils.dip2px call.
			this(context, 4);
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
			// outWidth and outHeight are ignored and the result keeps the source's size, so any
			// scaling must come from an earlier transformation such as CenterCrop.
			return roundCrop(pool, toTransform);
		}

		private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
			if (source == null)
				return null;

			// Reuses a pooled bitmap of the same size when one exists, which saves an allocation
			// per image; ARGB_8888 keeps the alpha channel that the undrawn corners need.
			Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
			if (result == null) {
				result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
			}

			Canvas canvas = new Canvas(result);
			Paint paint = new Paint();
			// The shader samples the source, and drawing a rect of the source's own size maps its
			// pixels one to one, so CLAMP never has to extend the edges.
			paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
			paint.setAntiAlias(true);
			RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
			// Only the inside of the rounded rectangle is painted, so with a radius of 12 the four
			// corner arcs are left undrawn.
			canvas.drawRoundRect(rectF, radius, radius, paint);
			// Paints a full-width rectangle from y = radius down, which squares the lower corners.
			// With a 300 px tall image and a 12 px radius, only the top corners stay round.
			if(isShowTopRound){
				rectF = new RectF(0f, radius, source.getWidth(), source.getHeight());
				canvas.drawRect(rectF, paint);
			}
			return result;
		}

		@Override
		public void updateDiskCacheKey(MessageDigest messageDigest) {
			messageDigest.update(getId().getBytes(CHARSET));
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof GlideRoundTransform && getId().equals(((GlideRoundTransform) o).getId());
		}

		@Override
		public int hashCode() {
			return getId().hashCode();
		}

		public String getId() {
			// The radius is rounded, so a radius of 12.4 gives the id
			// "com.ca.jalvabex.customer.utils.GlideUtils$GlideRoundTransform12", and the top-only
			// variant appends "top".
			return getClass().getName() + Math.round(radius) + (isShowTopRound ? "top" : "");
		}
	}

	/**
	 * GlideCircleTransform 圆形头像
	 */
	public class GlideCircleTransform extends BitmapTransformation {
		/**
		 * The context is not kept; the circle depends only on the bitmap, so the class needs no
		 * fields.
		 */
		public GlideCircleTransform(Context context) {
		}

		@Override
		protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
			return circleCrop(pool, toTransform);
		}

		private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
			if (source == null)
				return null;

			// Crops to a centred square: a 400x300 source gives size 300, x 50 and y 0, so the
			// crop takes columns 50 to 349.
			int size = Math.min(source.getWidth(), source.getHeight());
			int x = (source.getWidth() - size) / 2;
			int y = (source.getHeight() - size) / 2;

			Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

			// ARGB_4444 keeps the alpha needed for the area outside the circle while using two
			// bytes per pixel instead of four.
			Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_4444);
			if (result == null) {
				result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
			}

			Canvas canvas = new Canvas(result);
			Paint paint = new Paint();
			paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
			paint.setAntiAlias(true);
			// The circle has radius size/2 and is centred in the square, so it touches all four
			// edges; for size 300 the centre and the radius are both 150.
			float r = size / 2f;
			canvas.drawCircle(r, r, r, paint);
			return result;
		}

		@Override
		public void updateDiskCacheKey(MessageDigest messageDigest) {
			messageDigest.update(getId().getBytes(CHARSET));
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof GlideCircleTransform && getId().equals(((GlideCircleTransform) o).getId());
		}

		@Override
		public int hashCode() {
			return getId().hashCode();
		}

		public String getId() {
			// Uses the class name only, so every GlideCircleTransform is equal and all of them
			// share cached results.
			return getClass().getName();
		}
	}
}
