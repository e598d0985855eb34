/*
 * Describes one piece of shareable content: getType picks the kind, and every other getter
 * defaults to null, so an implementation overrides only the fields its type uses and callers
 * should read fields by type.
 */
package com.library.share.content;

/**
 * 分享内容的抽象，实现此接口，并自定义自己实现类，即可定制思的分享类型
 * 就是如果有的分享类型不想要，直接删除对应的分享实现类即可。
 * 实现此接口时候，类型要返回正确的类型。
 */
public interface ShareContent {

	/**
	 * 分享内容类型
	 */
	int getType();

	/**
	 * 文本内容内容，类型必须返回文本时才生效
	 */
	default String getSummary() {
		return null;
	}

	/**
	 * 标题，类型必须返回文本，网页，小程序时才生效
	 */
	default String getTitle() {
		return null;
	}

	/**
	 * 文本中链接信息，类型必须返回文本时才生效
	 */
	default String getURL() {
		return null;
	}

	/**
	 * 音乐链接，类型必须返回音乐时才生效
	 */
	default String getMusicUrl() {
		return null;
	}

	/**
	 * 网页链接，类型必须返回网页，小程序时才生效
	 */
	default String getWebpageUrl() {
		return null;
	}

	/**
	 * @return 小程序类型时候此处也要非空，否则分享不生效
	 */
	default String getUserName() {
		return null;
	}

	/**
	 * @return 小程序分享时候的路径其他类型均为null
	 */
	default String getPath() {
		return null;
	}

	/**
	 * 中等大小的分享图片字节数组
	 */
	default byte[] getThumbBmpBytes() {
		return null;
	}

	/**
	 * 大图的本地文件路径
	 */
	default String getLargeBmpPath() {
		return null;
	}

	/**
	 * Implicitly public static final, like every interface field.
	 */
	int NO_CONTENT = 31415926;

}
