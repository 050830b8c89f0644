// Mask merge: keeps the pixels the mask marks as the document and turns the rest white.
// Input 2 is the mask (white = document).
varying highp vec2 textureCoordinate;
varying highp vec2 textureCoordinate2;

uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;

void main()
{
    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);
    lowp float mask = texture2D(inputImageTexture2, textureCoordinate2).r;
    gl_FragColor = vec4(mix(vec3(1.0), color.rgb, mask), color.a);
}
