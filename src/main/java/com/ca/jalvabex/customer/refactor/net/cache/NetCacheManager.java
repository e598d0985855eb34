package com.ca.jalvabex.customer.refactor.net.cache;

public class NetCacheManager {

    private NetCacheManager(){
    }

    public static NetCacheManager getInstance(){
        return Holder.instance;
    }

    /**
     * Currently always returns an empty placeholder response.
     * @param url url
     * @return CachedResponse
     */
    public CachedResponse getCachedContent(String url){
       return new CachedResponse("",null,"");
    }

    /**
     * Currently does nothing.
     * @param cachedResponse info
     */
    public void cacheNetResponseWithUrl(CachedResponse cachedResponse){

    }

    /**
     * Class initialization creates the single instance on the first getInstance() call, and the
     * JVM makes this thread-safe.
     */
    private static class Holder{
        private static NetCacheManager instance = new NetCacheManager();
    }
}
