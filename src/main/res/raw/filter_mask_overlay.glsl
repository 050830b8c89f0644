// Mask overlay before corner detection: keeps the pixels the mask marks as the document and
// blacks out the rest. Input 2 is the mask (white = document).
varying highp vec2 textureCoordinate;
varying highp vec2 textureCoordinate2;

uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;

void main()
{
    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);
    lowp float mask = texture2D(inputImageTexture2, textureCoordinate2).r;
    gl_FragColor = vec4(color.rgb * mask, 1.0);
}
