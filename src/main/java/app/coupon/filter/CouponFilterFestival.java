/*
 * Singleton Festival filter flag, built with 4 and 0 for CouponFilterFlag. Any two
 * CouponFilterFestival instances compare equal and return one fixed hash code.
 */
package app.coupon.filter;

public final class CouponFilterFestival extends CouponFilterFlag {
    public static final CouponFilterFestival instance = new CouponFilterFestival(4, 0);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CouponFilterFestival;
    }

    @Override
    public final int hashCode() {
        return 391602048;
    }

    @Override
    public final String toString() {
        return "Festival";
    }

    public CouponFilterFestival(int i11, int i12) {
        super(i11, i12);
    }
}
