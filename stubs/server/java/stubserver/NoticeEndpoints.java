/*
 * Stand-in server (stubs/server): the notice and help area's endpoints (notices, Q&A, search, manual, their pages),
 * computed from the records StubServer holds. StubServer registers them.
 */
package stubserver;

final class NoticeEndpoints {

    private final StubServer server;

    NoticeEndpoints(StubServer server) {
        this.server = server;
    }

    void routes() {
    }
}
