// Stand-in for Glide's ModelLoader under its obfuscated name.
package o1

interface r_2
