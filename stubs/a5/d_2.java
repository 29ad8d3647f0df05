// Stand-in for a task's completion listener, of the Play services, which are not served here.
package a5;

public interface d_2 {
    void a(i_2 task);
}
