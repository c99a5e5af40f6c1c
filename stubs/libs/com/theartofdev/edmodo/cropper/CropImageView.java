// Stand-in for CropImageView of the Android-Image-Cropper library: only its Guidelines setting,
// which the callers pass to CropImage.ActivityBuilder.setGuidelines.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        ON
    }
}
