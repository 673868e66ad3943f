/*
 * Stand-in server (stubs/server): the home data and bill area's endpoints (totals, turnover, detail, refund, settlement, analysis, statistics),
 * computed from the records StubServer holds. StubServer registers them.
 */
package stubserver;

final class BillEndpoints {

    private final StubServer server;

    BillEndpoints(StubServer server) {
        this.server = server;
    }

    void routes() {
    }
}
