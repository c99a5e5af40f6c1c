/*
 * Callback that receives the cylinder chosen in a selection.
 */
package com.torrato.songqi.common.activity.listener;

import com.torrato.songqi.deliver.model.CylinderInfoStruct;

public interface CylinderSelectListener {
    void didSelectCylinder(CylinderInfoStruct cylinderInfoStruct);
}
