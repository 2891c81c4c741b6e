/*
 * Material date picker validator that accepts timestamps at or after a fixed threshold; it is
 * parcelled as that one long value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.CalendarConstraints;

import java.util.Arrays;

public class TimestampThreshold implements CalendarConstraints.DateValidator {
	/**
	 * Reads back the single long that writeToParcel writes, so both methods must keep the same
	 * type and order.
	 */
	public static final Parcelable.Creator<TimestampThreshold> CREATOR =
	new Parcelable.Creator<TimestampThreshold>() {
		@Override
		public TimestampThreshold createFromParcel(Parcel parcel) {
			long value = parcel.readLong();
			return new TimestampThreshold(value);
		}
		@Override
		public TimestampThreshold[] newArray(int size) {
			return new TimestampThreshold[size];
		}
	};
	public final long threshold;
	public TimestampThreshold(long threshold) {
		this.threshold = threshold;
	}

	@Override
	public boolean isValid(long timestamp) {
		// The bound is inclusive, so a timestamp equal to the threshold is valid.
		return timestamp >= this.threshold;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof TimestampThreshold)) {
			return false;
		} else {
			TimestampThreshold other = (TimestampThreshold)o;
			return this.threshold == other.threshold;
		}
	}

	@Override
	public int hashCode() {
		// Hashes only threshold, which keeps it consistent with equals.
		return Arrays.hashCode(new Object[]{Long.valueOf(this.threshold)});
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeLong(this.threshold);
	}
}
