/*
 * Stand-in server (stubs/server): the session area's endpoints (log out, SMS codes, change of password, the agreement and application pages),
 * computed from the records StubServer holds. StubServer registers them.
 */
package stubserver;

final class SessionEndpoints {

    private final StubServer server;

    SessionEndpoints(StubServer server) {
        this.server = server;
    }

    void routes() {
    }
}
