/*
 * Singleton OneOnOne filter flag, built with 3 and 0 for CouponFilterFlag. Any two
 * CouponFilterOneOnOne instances compare equal and return one fixed hash code.
 */
package app.coupon.filter;

public final class CouponFilterOneOnOne extends CouponFilterFlag {
    public static final CouponFilterOneOnOne instance = new CouponFilterOneOnOne(3, 0);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CouponFilterOneOnOne;
    }

    @Override
    public final int hashCode() {
        return -2140242103;
    }

    @Override
    public final String toString() {
        return "OneOnOne";
    }

    public CouponFilterOneOnOne(int i11, int i12) {
        super(i11, i12);
    }
}
