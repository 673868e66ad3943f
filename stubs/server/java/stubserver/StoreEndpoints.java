/*
 * Stand-in server (stubs/server): the store area's endpoints (store detail, facilities, hours, goods, pictures, papers),
 * computed from the records StubServer holds. StubServer registers them.
 */
package stubserver;

final class StoreEndpoints {

    private final StubServer server;

    StoreEndpoints(StubServer server) {
        this.server = server;
    }

    void routes() {
    }
}
