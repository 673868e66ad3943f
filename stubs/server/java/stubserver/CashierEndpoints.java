/*
 * Stand-in server (stubs/server): the cashier and member area's endpoints,
 * computed from the records StubServer holds. StubServer registers them.
 */
package stubserver;

final class CashierEndpoints {

    private final StubServer server;

    CashierEndpoints(StubServer server) {
        this.server = server;
    }

    void routes() {
    }
}
