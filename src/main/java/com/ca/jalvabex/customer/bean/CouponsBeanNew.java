/*
 * Models one coupon record that Gson fills from the JSON keys named in the @SerializedName
 * annotations. A nested Card holds the coupon's text, and its Pattern holds amounts and a list of
 * Gift entries. Every level implements Parcelable, so a coupon can be put in an Intent or Bundle
 * and rebuilt on the other side. In each class, writeToParcel writes the fields in a fixed
 * sequence and the Parcel constructor reads them back in exactly that sequence. Nested objects are
 * parceled by delegating to their own writeToParcel and CREATOR. Apart from isShowRestaurant,
 * every accessor simply reads or writes its field.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class CouponsBeanNew implements Parcelable {
    @SerializedName("id")
    private int id;

    @SerializedName("type_name")
    private String type;


    /**
     * Defaults to -1, so a coupon built with the no-arg constructor keeps -1 rather than 0 unless
     * display_kind is present. Gson also uses the no-arg constructor when the JSON has no
     * display_kind key.
     */
    @SerializedName("display_kind")
    private int displayKind = -1;

    /**
     * Stored as a primitive, so it is false both when the key is false and when it is absent;
     * getPromoted and setPromoted expose it as a boxed Boolean.
     */
    @SerializedName("is_mutual_exclusive_with_promotion")
    private boolean promoted;
    @SerializedName("can_use")
    private boolean canUse;

    @SerializedName(value = "card")
    private Card card;

    @SerializedName("start_at")
    private String startTime;
    @SerializedName("expired_at")
    private String outDatedTime;
    /**
     * Boxed so that three states survive: null when the JSON omits global, plus true and false.
     * writeToParcel keeps the distinction with a three-valued byte.
     */
    @SerializedName("global")
    private Boolean global;
    @SerializedName("is_used")
    private boolean isUsed;
    @SerializedName("is_expired")
    private boolean outDated;
    @SerializedName("expire_time_desc")
    private String outDatedDesc;
    @SerializedName("go_to_restaurant")
    private boolean goToRestaurant;
    @SerializedName("restaurant_id")
    private int restaurantId;
    @SerializedName("restaurant_name")
    private String restaurantName;
    private boolean isShowRule = false;

    public CouponsBeanNew() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDisplayKind() {
        return displayKind;
    }

    public void setDisplayKind(int displayKind) {
        this.displayKind = displayKind;
    }

    public Boolean getPromoted() {
        return promoted;
    }

    public void setPromoted(Boolean promoted) {
        this.promoted = promoted;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getOutDatedTime() {
        return outDatedTime;
    }

    public void setOutDatedTime(String outDatedTime) {
        this.outDatedTime = outDatedTime;
    }

    public Boolean getUsed() {
        return isUsed;
    }

    public void setUsed(Boolean used) {
        isUsed = used;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public Boolean getGlobal() {
        return global;
    }

    public void setGlobal(Boolean global) {
        this.global = global;
    }

    public boolean isOutDated() {
        return outDated;
    }

    public void setOutDated(boolean outDated) {
        this.outDated = outDated;
    }

    public String getOutDatedDesc() {
        return outDatedDesc;
    }

    public void setOutDatedDesc(String outDatedDesc) {
        this.outDatedDesc = outDatedDesc;
    }

    public boolean isGoToRestaurant() {
        return goToRestaurant;
    }

    /**
     * True when restaurantName is neither null nor an empty string, as TextUtils.isEmpty checks;
     * restaurantName "" gives false. It does not look at goToRestaurant, so the two flags can
     * disagree.
     */
    public boolean isShowRestaurant() {
        return !TextUtils.isEmpty(restaurantName);
    }

    public void setGoToRestaurant(boolean goToRestaurant) {
        this.goToRestaurant = goToRestaurant;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public boolean isShowRule() {
        return isShowRule;
    }

    public void setShowRule(boolean showRule) {
        isShowRule = showRule;
    }

    /**
     * Android calls createFromParcel to rebuild a coupon through the Parcel constructor, and
     * newArray to allocate a typed array when an array of coupons is unparceled.
     */
    public static final Creator<CouponsBeanNew> CREATOR = new Creator<CouponsBeanNew>() {
        @Override
        public CouponsBeanNew createFromParcel(Parcel in) {
            return new CouponsBeanNew(in);
        }

        @Override
        public CouponsBeanNew[] newArray(int size) {
            return new CouponsBeanNew[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor; the nested classes return 0 for the same
     * reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the exact order the Parcel constructor reads them. Adding, removing or
     * reordering a write without the matching read shifts every later field; for example, card is
     * written after isUsed and must be read there too. Plain booleans go out as one byte each, 1
     * for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeInt(this.displayKind);
        dest.writeByte(this.promoted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canUse ? (byte) 1 : (byte) 0);
        dest.writeString(this.startTime);
        dest.writeString(this.outDatedTime);
        dest.writeByte(this.outDated ? (byte) 1 : (byte) 0);
        dest.writeString(this.outDatedDesc);
        dest.writeByte(this.isUsed ? (byte) 1 : (byte) 0);
        // Delegates to Card.writeToParcel. writeParcelable also records the class name, or a null
        // marker, which is what lets readParcelable rebuild the Card or return null.
        dest.writeParcelable(this.card, flags);
        // Encodes the three states of global: null becomes 0, true becomes 1 and false becomes 2.
        // A plain boolean byte could not tell null from false.
        dest.writeByte(this.global == null ? (byte) 0 : this.global ? (byte) 1 : (byte) 2);
        dest.writeByte(this.goToRestaurant ? (byte) 1 : (byte) 0);
        dest.writeInt(this.restaurantId);
        dest.writeString(this.restaurantName);
        dest.writeByte(this.isShowRule ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel line for line; for the plain flags, any byte other than 0 reads back
     * as true.
     */
    public CouponsBeanNew(Parcel in) {
        this.id = in.readInt();
        this.type = in.readString();
        this.displayKind = in.readInt();
        this.promoted = in.readByte() != 0;
        this.canUse = in.readByte() != 0;
        this.startTime = in.readString();
        this.outDatedTime = in.readString();
        this.outDated = in.readByte() != 0;
        this.outDatedDesc = in.readString();
        this.isUsed = in.readByte() != 0;
        // Card's class loader is passed so the stored class name can be resolved; the result is
        // null if null was written.
        this.card = in.readParcelable(Card.class.getClassLoader());
        byte tmpGlobal = in.readByte();
        // Decodes the byte from writeToParcel: 0 gives null, 1 gives true, and 2 or any other
        // value gives false.
        this.global = tmpGlobal == 0 ? null : tmpGlobal == 1;
        this.goToRestaurant = in.readByte() != 0;
        this.restaurantId = in.readInt();
        this.restaurantName = in.readString();
        this.isShowRule = in.readByte() != 0;
    }


    /**
     * Holds the coupon's card content. Its id is a nullable Long, so the id goes through the
     * parcel behind a presence byte; type is written before pattern even though it is declared
     * after it, and the constructor follows the write order.
     */
    public static class Card implements Parcelable {
        @SerializedName("id")
        private Long id;
        @SerializedName("slogan")
        private String slogan;
        @SerializedName("description")
        private String description;
        @SerializedName("code")
        private String code;
        @SerializedName("pattern")
        private Pattern pattern;
        @SerializedName("_type")
        private String type;
        private String rule_string;
        private List<String> rules;

        public Card() {
        }

        /**
         * Reads a presence byte first: 0 means id was null and no long follows, and any other
         * value means a long follows. For example, id 42 is written as byte 1 then long 42 and is
         * read back in that order.
         */
        public Card(Parcel in) {
            if (in.readByte() == 0) {
                id = null;
            } else {
                id = in.readLong();
            }
            slogan = in.readString();
            description = in.readString();
            code = in.readString();
            type = in.readString();
            // Read after type because writeToParcel writes it there; reading it before type would
            // misread every later value.
            pattern = in.readParcelable(Pattern.class.getClassLoader());
            rule_string = in.readString();
            // Paired with writeStringList in writeToParcel, which writes the list length and then
            // each string.
            rules = in.createStringArrayList();
        }

        public static final Creator<Card> CREATOR = new Creator<Card>() {
            @Override
            public Card createFromParcel(Parcel in) {
                return new Card(in);
            }

            @Override
            public Card[] newArray(int size) {
                return new Card[size];
            }
        };

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getRule_string() {
            return rule_string;
        }

        public void setRule_string(String rule_string) {
            this.rule_string = rule_string;
        }

        public List<String> getRules() {
            return rules;
        }

        public void setRules(List<String> rules) {
            this.rules = rules;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Pattern getPattern() {
            return pattern;
        }

        public void setPattern(Pattern pattern) {
            this.pattern = pattern;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The presence byte lets a null id round-trip; calling writeLong(id) alone would have
            // to unbox null.
            if (id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(id);
            }
            dest.writeString(slogan);
            dest.writeString(description);
            dest.writeString(code);
            dest.writeString(type);
            dest.writeParcelable(pattern, flags);
            dest.writeString(rule_string);
            dest.writeStringList(rules);
        }

        /**
         * Holds the numeric terms of the card: three doubles, a BigDecimal price and a list of
         * Gift. price is parceled through Java serialization rather than as a double, so its exact
         * decimal value and scale survive the round trip.
         */
        public static class Pattern implements Parcelable {

            @SerializedName("amount")
            private double amount;
            @SerializedName("price")
            private BigDecimal price;
            @SerializedName("fixed")
            private double fixed;
            @SerializedName("percent")
            private double percent;
            @SerializedName("gifts")
            private List<Gift> gifts;

            public Pattern() {
            }

            /**
             * The order amount, fixed, percent, gifts, price must match writeToParcel below.
             */
            public Pattern(Parcel in) {
                amount = in.readDouble();
                fixed = in.readDouble();
                percent = in.readDouble();
                // Builds a new list of Gift through Gift.CREATOR, matching writeTypedList. The
                // elements are new instances, not the objects that were written.
                gifts = in.createTypedArrayList(Gift.CREATOR);
                // readSerializable returns Serializable, hence the cast; price is read last
                // because it is the last value writeToParcel writes.
                price = (BigDecimal) in.readSerializable();
            }

            public static final Creator<Pattern> CREATOR = new Creator<Pattern>() {
                @Override
                public Pattern createFromParcel(Parcel in) {
                    return new Pattern(in);
                }

                @Override
                public Pattern[] newArray(int size) {
                    return new Pattern[size];
                }
            };

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public BigDecimal getPrice() {
                return price;
            }

            public void setPrice(BigDecimal price) {
                this.price = price;
            }

            public double getFixed() {
                return fixed;
            }

            public void setFixed(double fixed) {
                this.fixed = fixed;
            }

            public double getPercent() {
                return percent;
            }

            public void setPercent(double percent) {
                this.percent = percent;
            }

            public List<Gift> getGifts() {
                return gifts;
            }

            public void setGifts(List<Gift> gifts) {
                this.gifts = gifts;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * price is declared second but written last, after the gift list. writeTypedList
             * writes each Gift through its own writeToParcel without a class name, which is why
             * the reader must supply Gift.CREATOR.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(amount);
                dest.writeDouble(fixed);
                dest.writeDouble(percent);
                dest.writeTypedList(gifts);
                dest.writeSerializable(price);
            }

            /**
             * Holds one gift entry of a Pattern: a name, a double field named numbers, and two
             * nullable Long ids that each travel behind their own presence byte.
             */
            public static class Gift implements Parcelable {

                @SerializedName("id")
                private Long id;
                @SerializedName("restaurant_id")
                private Long restaurantId;
                @SerializedName("name")
                private String name;
                @SerializedName("numbers")
                private double numbers;

                public Gift() {
                }

                /**
                 * Each nullable Long is preceded by a presence byte, id first and then
                 * restaurantId. For example, id null and restaurantId 5 are read from byte 0, byte
                 * 1 and then the long 5, with no long slot for id.
                 */
                public Gift(Parcel in) {
                    if (in.readByte() == 0) {
                        id = null;
                    } else {
                        id = in.readLong();
                    }
                    if (in.readByte() == 0) {
                        restaurantId = null;
                    } else {
                        restaurantId = in.readLong();
                    }
                    name = in.readString();
                    numbers = in.readDouble();
                }

                public static final Creator<Gift> CREATOR = new Creator<Gift>() {
                    @Override
                    public Gift createFromParcel(Parcel in) {
                        return new Gift(in);
                    }

                    @Override
                    public Gift[] newArray(int size) {
                        return new Gift[size];
                    }
                };

                public Long getId() {
                    return id;
                }

                public void setId(Long id) {
                    this.id = id;
                }

                public Long getRestaurantId() {
                    return restaurantId;
                }

                public void setRestaurantId(Long restaurantId) {
                    this.restaurantId = restaurantId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public double getNumbers() {
                    return numbers;
                }

                public void setNumbers(double numbers) {
                    this.numbers = numbers;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the layout the Gift constructor reads: a flag and optional long for id, a
                 * flag and optional long for restaurantId, then name and numbers.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    if (id == null) {
                        dest.writeByte((byte) 0);
                    } else {
                        dest.writeByte((byte) 1);
                        dest.writeLong(id);
                    }
                    if (restaurantId == null) {
                        dest.writeByte((byte) 0);
                    } else {
                        dest.writeByte((byte) 1);
                        dest.writeLong(restaurantId);
                    }
                    dest.writeString(name);
                    dest.writeDouble(numbers);
                }
            }
        }
    }
}
