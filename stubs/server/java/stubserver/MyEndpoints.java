/*
 * Stand-in server (stubs/server): the My tab's endpoints (profile, QR codes, bank card, applications, sub-accounts),
 * computed from the records StubServer holds. StubServer registers them.
 */
package stubserver;

final class MyEndpoints {

    private final StubServer server;

    MyEndpoints(StubServer server) {
        this.server = server;
    }

    void routes() {
    }
}
