// Stand-in for the Baidu face SDK's LivenessTypeEnum (not served): the app only keeps a list of these
// (BaseApplication.livenessList) and names no constant, so this is a plain set of liveness actions.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye,
    Mouth,
    HeadLeft,
    HeadRight,
    HeadUp,
    HeadDown
}
