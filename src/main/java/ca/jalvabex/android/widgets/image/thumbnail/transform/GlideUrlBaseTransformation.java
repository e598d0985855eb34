/*
 * Rewrites an http or https image URL into a resized thumbnail URL. It swaps in the host that the
 * subclass supplies and inserts size, bucket and quality markers into the path. Any URL it cannot
 * handle is returned unchanged.
 */
package ca.jalvabex.android.widgets.image.thumbnail.transform;

import android.net.Uri;
import android.text.TextUtils;

import ca.jalvabex.android.widgets.image.SizeUtils;
import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderCompat;
import ca.jalvabex.android.widgets.image.thumbnail.GlideUrlTransformation;

public abstract class GlideUrlBaseTransformation implements GlideUrlTransformation {

    @Override
    public String transform(String url, int width, int height, int quality) {
        if (TextUtils.isEmpty(url) || !isNetWorkImageUrl(url)
                || width <= 0 || height <= 0) {
            return url;
        }

        Uri originalUri = Uri.parse(url);
        String host = imageUrlHost(url);
        String bucket = imageUrlBucketName(url);
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(bucket)) {
            return url;
        }

        return transformInner(originalUri, host, bucket, sizeInfo(width, height), quality);
    }

    protected boolean isNetWorkImageUrl(String imgUrl) {
        return imgUrl.startsWith("http://") || imgUrl.startsWith("https://");
    }

    protected abstract String imageUrlHost(String imgUrl);

    protected abstract String imageUrlBucketName(String imgUrl);

    /**
     * buildUpon keeps the scheme, query and fragment of the original URL. Only the authority and
     * path are replaced.
     */
    protected String transformInner(Uri originalUri, String host, String bucket, String sizeInfo, int quality) {
        String path = originalUri.getEncodedPath();
        Uri.Builder build = originalUri.buildUpon();
        build.authority(host);
        build.encodedPath(formatPath(path, bucket, sizeInfo, quality));
        // The path is set already encoded, so the inserted '@' markers stay literal characters
        // and the rest of the URL keeps its original encoding.
        return build.build().toString();
    }

    private String formatPath(String path, String bucket, String sizeInfo, int quality) {
        if (TextUtils.isEmpty(path)) return path;
        int dotIndex = path.lastIndexOf(".");
        String pathName = dotIndex == -1 ? path : path.substring(0, dotIndex);
        String suffixName = dotIndex == -1 ? "" : path.substring(dotIndex);
        StringBuilder builder = new StringBuilder(pathName);
        builder.append(sizeInfo);
        builder.append(bucket);
        if (GlideLoaderCompat.INSTANCE.isSupportWebpThumbnail()) {
            builder.append("@@@webp");
        } else if (quality > 0) {
            builder.append("@");
            builder.append(quality);
        }
        builder.append(suffixName);
        return builder.toString();
    }

    protected String sizeInfo(int width, int height) {
        // Each side is rounded by SizeUtils before being joined as "@" + width + "x" + height.
        return "@" + SizeUtils.INSTANCE.roundSize(width) + "x" + SizeUtils.INSTANCE.roundSize(height);
    }

}
