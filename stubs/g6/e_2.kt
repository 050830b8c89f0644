/* The obfuscated name of CameraView's camera facing (com.otaliastudios.cameraview.controls.Facing). */
package g6

typealias e_2 = com.otaliastudios.cameraview.controls.Facing
