/*
 * Singleton All filter flag, built with 1 and 0 for CouponFilterFlag. Any two CouponFilterAll
 * instances are equal and share one fixed hash code.
 */
package app.coupon.filter;

public final class CouponFilterAll extends CouponFilterFlag {
    public static final CouponFilterAll instance = new CouponFilterAll(1, 0);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CouponFilterAll;
    }

    @Override
    public final int hashCode() {
        return -685035879;
    }

    @Override
    public final String toString() {
        return "All";
    }

    public CouponFilterAll(int i11, int i12) {
        super(i11, i12);
    }
}
