// Stand-in for the vendored, modified Matisse picker activity; here only the members the merged dispatcher reads (k0 = the picker preferences, Y = album selection, b0 = albums spinner, j0 = album chosen); the picker screen itself is to be filled in by its owner.
package com.zhihu.matisse.ui;

public class MatisseActivity extends androidx.appcompat.app.AppCompatActivity {
    public android.content.SharedPreferences k0;
    public com.google.android.gms.internal.ads.Rn Y = new com.google.android.gms.internal.ads.Rn();
    public com.google.android.gms.internal.ads.kd b0;

    public void j0(album.AlbumEntry album) {
    }
}
