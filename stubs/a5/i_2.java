// Stand-in for a task of the Play services, which are not served here. Every task here is complete.
package a5;

public class i_2 {
    private final boolean successful;
    private final Object result;

    public i_2(boolean successful, Object result) {
        this.successful = successful;
        this.result = result;
    }

    public i_2 b(d_2 listener) {
        listener.a(this);
        return this;
    }

    public Object o() {
        return result;
    }

    public boolean s() {
        return successful;
    }
}
