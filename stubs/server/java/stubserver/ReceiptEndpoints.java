/*
 * Stand-in server (stubs/server): the receiving-money, write-off and card area's endpoints,
 * computed from the records StubServer holds. StubServer registers them.
 */
package stubserver;

final class ReceiptEndpoints {

    private final StubServer server;

    ReceiptEndpoints(StubServer server) {
        this.server = server;
    }

    void routes() {
    }
}
