package com.jalvabex.ca.map_launcher;

/**
 * What to show in Google Maps: a text query (an address) or a query point, optionally around a
 * geo point, with a label for the point. A text query wins over the query point.
 */
public class GoogleMapEntry {

    private String query;
    private PointLocation queryPoint;
    private PointLocation geo;
    private String label;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public PointLocation getQueryPoint() {
        return queryPoint;
    }

    public void setQueryPoint(PointLocation queryPoint) {
        this.queryPoint = queryPoint;
    }

    public PointLocation getGeo() {
        return geo;
    }

    public void setGeo(PointLocation geo) {
        this.geo = geo;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
