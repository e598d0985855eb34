/*
 * Request that carries only a map of header entries. The map is filled key by key through
 * Builder.put and handed to the request by build().
 */
package ca.jalvabex.information.net.entity;

import ca.jalvabex.common.base.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

public class GetUsersServiceInfoRequest extends BaseRequest {

    private Map<String,String> headerMap;

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public void setHeaderMap(Map<String, String> headerMap) {
        this.headerMap = headerMap;
    }

    private GetUsersServiceInfoRequest(Builder builder){
        this.headerMap = builder.headerMap;
    }

    public static Builder Builder(){
        return new Builder();
    }

    public final  static class Builder{

        /**
         * Each builder owns one HashMap. Putting a repeated key overwrites the earlier value.
         * Building twice gives two requests that share the same map.
         */
        private Map<String,String> headerMap = new HashMap<>();

        public Builder put(String key,String value){
            headerMap.put(key,value);
            return this;
        }

        public GetUsersServiceInfoRequest build(){
            return new GetUsersServiceInfoRequest(this);
        }
    }
}
