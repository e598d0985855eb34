/*
 * Integer codes for the share kinds each ShareContent reports from getType.
 */
package com.library.share.content;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {

	int TEXT = 1;
	int PIC = 2;
	int WEBPAGE = 3;
	int MUSIC = 4;
	int MINI = 5;
}
