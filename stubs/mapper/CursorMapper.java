// Stand-in for a datatransport cursor-to-metrics function (hosted service, role no job reaches).
package mapper;

public class CursorMapper {
    public CursorMapper(int kind, Object store, java.util.HashMap<Object, Object> state, Object builder) {
    }
}
