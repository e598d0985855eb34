package ca.jalvabex.common.base.request;

/**
 * 请求参数基类: the request type of the use cases (NetUseCase&lt;R extends ...&gt;). Subclasses
 * carry the fields that are sent.
 */
public class BaseRequest {
}
