/*
 * Stand-in server (stubs/server): the coupon and marketing area's endpoints (coupons, food-market and rate rebates),
 * computed from the records StubServer holds. StubServer registers them.
 */
package stubserver;

final class CouponEndpoints {

    private final StubServer server;

    CouponEndpoints(StubServer server) {
        this.server = server;
    }

    void routes() {
    }
}
