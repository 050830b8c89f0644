// Stand-in for datatransport's context module (hosted service, role no job reaches).
package appcontext;

public class ContextModule {
    public android.content.Context context;
}
