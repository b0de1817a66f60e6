/*
 * Holds two strings, brand and payment, and implements Parcelable so it can be passed between
 * Android components. writeToParcel writes brand then payment, and CREATOR reads them back in that
 * same order, so both methods must change together.
 */
package tv.fun.orange.media.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VipData implements Parcelable {

    public String brand;

    public String payment;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    /**
     * Rebuilds the object via the no-argument constructor and direct field writes; a null string
     * written by writeString reads back as null.
     */
    public static final Parcelable.Creator<VipData> CREATOR = new Parcelable.Creator<VipData>() {
        @Override
        public VipData createFromParcel(Parcel in) {
            VipData vipData = new VipData();
            vipData.brand = in.readString();
            vipData.payment = in.readString();
            return vipData;
        }

        @Override
        public VipData[] newArray(int size) {
            return new VipData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeString(payment);
    }


    @Override
    public String toString() {
        return "VipData{" +
                "brand='" + brand + '\'' +
                ", payment='" + payment + '\'' +
                '}';
    }
}
