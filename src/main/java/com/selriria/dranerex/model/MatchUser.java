/*
 * Holds one match entry (a fan count, price, cover URL and title plus a nested user record) and
 * moves it between Android components as a Parcel. writeToParcel and the Parcel constructor must
 * handle fields in the same order. DranerexUserBean follows the same rule for its own nine fields
 * and is written inside its parent through writeParcelable. Both classes have only Parcel
 * constructors, so new instances come from CREATOR or from code that can reach the protected
 * constructors.
 */
package com.selriria.dranerex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchUser implements Parcelable {
    private int fansCount;
    private int price;
    private String coverUrl;
    private String title;
    private DranerexUserBean dranerexUser;

    /**
     * Reads values in exactly the order writeToParcel wrote them: two ints, two strings, then the
     * nested user. Swapping any two reads would shift every later value.
     */
    protected MatchUser(Parcel in) {
        fansCount = in.readInt();
        price = in.readInt();
        coverUrl = in.readString();
        title = in.readString();
        // A null dranerexUser written by writeParcelable comes back as null here, so callers of
        // getDranerexUser must allow for it.
        dranerexUser = in.readParcelable(DranerexUserBean.class.getClassLoader());
    }

    /**
     * Parcel calls createFromParcel to rebuild a MatchUser and newArray to allocate a typed array
     * when a MatchUser[] is read back.
     */
    public static final Creator<MatchUser> CREATOR = new Creator<MatchUser>() {
        @Override
        public MatchUser createFromParcel(Parcel in) {
            return new MatchUser(in);
        }

        @Override
        public MatchUser[] newArray(int size) {
            return new MatchUser[size];
        }
    };

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getFansCount() {
        return fansCount;
    }

    public DranerexUserBean getDranerexUser() {
        return dranerexUser;
    }

    public int getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setDranerexUser(DranerexUserBean dranerexUser) {
        this.dranerexUser = dranerexUser;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the layout that the Parcel constructor reads back.
     * writeParcelable also records the nested object's class name so readParcelable can find its
     * CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fansCount);
        dest.writeInt(price);
        dest.writeString(coverUrl);
        dest.writeString(title);
        dest.writeParcelable(dranerexUser, flags);
    }

    /**
     * User record carried inside a MatchUser, parceled on its own by the same rule that reads must
     * follow the write order.
     */
    public static class DranerexUserBean implements Parcelable {
        private int userId;
        private int shortId;
        private String country;
        private String name;
        private int age;
        private String head;
        private String gender;
        private boolean vip;
        private long vipEndTime;

        /**
         * Reads two ints, two strings, an int, two strings, a byte and a long, matching
         * writeToParcel; any nonzero byte becomes vip true.
         */
        protected DranerexUserBean(Parcel in) {
            userId = in.readInt();
            shortId = in.readInt();
            country = in.readString();
            name = in.readString();
            age = in.readInt();
            head = in.readString();
            gender = in.readString();
            vip = in.readByte() != 0;
            vipEndTime = in.readLong();
        }

        /**
         * Found by readParcelable in the outer constructor through the class loader passed there.
         */
        public static final Creator<DranerexUserBean> CREATOR = new Creator<DranerexUserBean>() {
            @Override
            public DranerexUserBean createFromParcel(Parcel in) {
                return new DranerexUserBean(in);
            }

            @Override
            public DranerexUserBean[] newArray(int size) {
                return new DranerexUserBean[size];
            }
        };

        public int getAge() {
            return age;
        }

        public String getCountry() {
            return country;
        }

        public String getGender() {
            return gender;
        }

        public String getHead() {
            return head;
        }

        public String getName() {
            return name;
        }

        public int getShortId() {
            return shortId;
        }

        public int getUserId() {
            return userId;
        }

        public long getVipEndTime() {
            return vipEndTime;
        }

        public boolean isVip() {
            return vip;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShortId(int shortId) {
            this.shortId = shortId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }

        public void setVipEndTime(long vipEndTime) {
            this.vipEndTime = vipEndTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(userId);
            dest.writeInt(shortId);
            dest.writeString(country);
            dest.writeString(name);
            dest.writeInt(age);
            dest.writeString(head);
            dest.writeString(gender);
            // vip travels as a single byte, 1 or 0, which the constructor turns back into a
            // boolean with != 0.
            dest.writeByte((byte) (vip ? 1 : 0));
            dest.writeLong(vipEndTime);
        }
    }
}
