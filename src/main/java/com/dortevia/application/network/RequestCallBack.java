package com.dortevia.application.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The answer to one FunctionApi request, always delivered on the main thread. In UDP mode call
 * and response describe the datagram exchange; result is the reply's JSON text.
 */
public interface RequestCallBack {
    void onFailure(Call call, IOException e);

    void onSuccess(Call call, Response response, String result);
}
