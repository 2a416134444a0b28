/*
 * Singleton GroupSession filter flag, built with 2 and 0 for CouponFilterFlag. Any two
 * CouponFilterGroupSession instances compare equal and return one fixed hash code.
 */
package app.coupon.filter;

public final class CouponFilterGroupSession extends CouponFilterFlag {
    public static final CouponFilterGroupSession instance = new CouponFilterGroupSession(2, 0);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CouponFilterGroupSession;
    }

    @Override
    public final int hashCode() {
        return -752678625;
    }

    @Override
    public final String toString() {
        return "GroupSession";
    }

    public CouponFilterGroupSession(int i11, int i12) {
        super(i11, i12);
    }
}
