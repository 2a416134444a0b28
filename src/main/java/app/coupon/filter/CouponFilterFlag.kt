package app.coupon.filter

/**
 * The coupon type a list or payment filters by (all, group session, one-on-one, festival);
 * [flags] is the coupon type code a coupon must carry.
 */
abstract class CouponFilterFlag(@JvmField val flags: Int, @JvmField val version: Int)
