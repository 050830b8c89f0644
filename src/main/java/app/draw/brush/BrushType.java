/*
 * Lists the seven brush kinds by name, two of them erasers.
 */
package app.draw.brush;

public enum BrushType {
    Pencil,
    Pen,
    Calligraphy,
    AirBrush,
    Marker,
    HardEraser,
    SoftEraser;

    BrushType() {
    }
}
