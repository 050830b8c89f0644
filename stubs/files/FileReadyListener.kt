// Stand-in for CameraView's FileCallback under an obfuscated name; the same interface.
package files

typealias FileReadyListener = com.otaliastudios.cameraview.FileCallback
