// Replaces the zxing capture library com.yzq.zxinglibrary (not served): the outcome of decoding a picture file.
package com.yzq.zxinglibrary.decode;

import com.google.zxing.Result;

public interface DecodeImgCallback {

    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
