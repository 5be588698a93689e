package app.backgrounds.tasks;

import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mediapipe.tasks.vision.facedetector.FaceDetector;

import kotlin.jvm.functions.Function0;

/**
 * The lazy steps of SegmentationViewModel's face detector: kind 0 builds the base options (the
 * model file), 1 the detector options for single images on them, and any other value creates the
 * detector from those options with the application context.
 */
public final class DetectorInitializer implements Function0<Object> {
    public final SegmentationViewModel viewModel;
    public final int kind;

    public DetectorInitializer(SegmentationViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return viewModel.segmenterOptions.build();
            case 1:
                return FaceDetector.FaceDetectorOptions.builder()
                        .setBaseOptions((BaseOptions) viewModel.detectorLazy$delegate.getValue())
                        .setRunningMode(RunningMode.IMAGE);
            default:
                return FaceDetector.createFromOptions(viewModel.getApplication(), viewModel.detector);
        }
    }
}
