package texture;

/** A texture output of the image library, told of each texture the library renders into it. */
public interface TextureOutput {
    void onTextureAvailable(long textureId, int width, int height, int textureType);
}
