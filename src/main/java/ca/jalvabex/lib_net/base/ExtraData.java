package ca.jalvabex.lib_net.base;

import java.io.Serializable;

/**
 * 接口返回的附加数据（extra_data）。
 * Base type for the extra_data part of a {@link BaseResponse2}; an API with its own extra fields
 * declares a subclass and uses it as the second type argument.
 */
public class ExtraData implements Serializable {
}
