/*
 * ImageDataOutput subclass that adds nothing but a reference to the ImageOutputHandler passed at
 * construction.
 */
package app.backgrounds.tasks;

import com.fenvaro.media.matrix.proc.output.ImageDataOutput;

// 处理图像输出的类
public final class ProcessedImageOutput extends ImageDataOutput {

    public final ImageOutputHandler owner;

    public ProcessedImageOutput(ImageOutputHandler handler) {
        super();
        this.owner = handler;
    }
}
