/*
 * Describes one tracking event: a module, key, description, JSON extra, a params map and a tag
 * map. Outside code builds it through the nested Builder, because the constructor is private. Each
 * field is final and set once at construction. The nested step-info type pairs a category and a
 * message with an object map.
 */
package ca.jalvabex.android.payment.api.bean;

import ca.jalvabex.android.payment.model.base.PaymentBaseEntity;

import java.util.Map;

import org.json.JSONObject;

public class PaymentTrackException extends PaymentBaseEntity {

  private final String eventModule;
  private final String eventKey;
  private final String desc;
  private final JSONObject extra;
  private final Map<String, Object> paramsMap;
  /** tags to index the event by (for example the auth type or the pay error code); may be null */
  private final Map<String, String> tagMap;

  /**
   * Stores each argument by reference exactly as given, so fields the Builder never set stay null
   * here.
   */
  private PaymentTrackException(String eventModule, String eventKey, String desc, JSONObject extra,
      Map<String, Object> paramsMap, Map<String, String> tagMap) {
    this.eventModule = eventModule;
    this.eventKey = eventKey;
    this.desc = desc;
    this.extra = extra;
    this.paramsMap = paramsMap;
    this.tagMap = tagMap;
  }

  /**
   * Leaves out the module, params and tags, and prints the description under the label "comment".
   */
  @Override
  public String toString() {
    return "PaymentTrackException{" +
        "eventKey='" + eventKey + '\'' +
        ", comment='" + desc + '\'' +
        ", extra=" + extra +
        '}';
  }

  public String getEventModule() {
    return eventModule;
  }

  public String getEventKey() {
    return eventKey;
  }

  public String getDesc() {
    return desc;
  }

  public JSONObject getExtra() {
    return extra;
  }

  public Map<String, String> getTagMap() {
    return tagMap;
  }

  public Map<String, Object> getParamsMap() {
    return paramsMap;
  }

  /**
   * Carries a category, a message and a map for one step; all three are final and are set only by
   * this constructor.
   */
  public static class PaymentTrackAddStepInfo extends PaymentBaseEntity {

    private final Map<String, Object> map;
    private final String category;
    private final String message;

    public String getCategory() {
      return category;
    }

    public String getMessage() {
      return message;
    }

    public Map<String, Object> getMap() {
      return map;
    }

    public PaymentTrackAddStepInfo(String category, String message,
        Map<String, Object> map) {
      this.map = map;
      this.category = category;
      this.message = message;
    }
  }

  /**
   * Fields start null, and each setter returns this so calls can be chained.
   */
  public static class Builder {

    private String eventModule;
    private String eventKey;
    private String desc;
    private JSONObject extra;
    private Map<String, Object> paramsMap;
    private Map<String, String> tagMap;

    public Builder setEventModule(String eventModule) {
      this.eventModule = eventModule;
      return this;
    }

    public Builder setEventKey(String eventKey) {
      this.eventKey = eventKey;
      return this;
    }

    public Builder setDesc(String desc) {
      this.desc = desc;
      return this;
    }

    public Builder setExtra(JSONObject extra) {
      this.extra = extra;
      return this;
    }

    public Builder setParamsMap(Map<String, Object> paramsMap) {
      this.paramsMap = paramsMap;
      return this;
    }

    public Builder setTagMap(Map<String, String> tagMap) {
      this.tagMap = tagMap;
      return this;
    }

    /**
     * Checks no field, so any value not set arrives as null. Calling build again gives a new event
     * that shares the same JSONObject and map references.
     */
    public PaymentTrackException build() {
      return new PaymentTrackException(eventModule, eventKey, desc, extra, paramsMap, tagMap);
    }
  }
}
