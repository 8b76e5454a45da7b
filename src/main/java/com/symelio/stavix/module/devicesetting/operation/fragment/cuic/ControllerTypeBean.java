package com.symelio.stavix.module.devicesetting.operation.fragment.cuic;

/**
 * One remote type on the type-select screen: its icon and its name.
 */
public class ControllerTypeBean {
    private int imageId;
    private String name;

    public ControllerTypeBean(int imageId, String name) {
        this.imageId = imageId;
        this.name = name;
    }

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }
}
