/*
 * Parses a body declared as BaseResponse<X>. The text is read once and parsed as a plain
 * BaseResponse for its code, message and data, then parsed again as the full type. When X is
 * BaseEntity or the second parse throws, data becomes a BaseEntity holding the code and message.
 * An empty JSON list comes back as a fresh empty list.
 */
package com.pelmerex.duozimi.api.network.converter;

import android.util.Log;

import com.google.gson.Gson;
import com.pelmerex.duozimi.AppContext;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.network.BaseResponse;
import com.pelmerex.duozimi.api.network.error.ApiException;
import com.pelmerex.duozimi.modle.entity.BaseEntity;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
	private final Gson gson;
	private Type type;


	@Override
	public T convert(ResponseBody value) throws IOException {
		return parseBody(value);
	}

	public GsonResponseBodyConverter(Gson gson, Type type) {
		this.gson = gson;
		this.type = type;
	}

	public T parseBody(ResponseBody body) throws IOException {
		// string() consumes the stream, so the text kept in ss serves both Gson parses.
		String ss = body.string();
		Log.i("", ss + "");
		// A non-generic declared type gives no X to parse into, so it is reported as an
		// ApiException with code -1.
		if (!(type instanceof ParameterizedType)) {
			body.close();
			throw new ApiException(-1, AppContext.getInstance().getResources().getString(
					R.string.app_interface_error), null);
		}

		// 如果使用泛型
		ParameterizedType ptype = (ParameterizedType) type; // 数据类型
		Type rawType = ptype.getRawType(); // baseResponse
		Type parentType = ptype.getActualTypeArguments()[0]; // 泛型类型 T
		if (rawType != BaseResponse.class) {
			throw new ApiException(-1, AppContext.getInstance().getResources().getString(R.string.error_back_data), null);
		}

		BaseResponse response = gson.fromJson(ss, BaseResponse.class);// 服务器是否异常
		if(parentType == BaseEntity.class){ // BaseEntity 自己添加的 泛型实体类
			body.close();
			BaseEntity emptyEntity = new BaseEntity();
			emptyEntity.setCode(response.getCode());
			emptyEntity.setMessage(response.getMsg());
			response.setData(emptyEntity);
		} else {
			// Without type information, Gson reads a JSON array in data as a List, so an empty
			// array returns here before the second parse.
			if(response.getData() instanceof List){ // 集合
				if(((List<?>) response.getData()).size() == 0){
					body.close();
					response.setData(new ArrayList<Object>());
					return (T)response;
				}
			}

			try {
				return gson.fromJson(ss, type);
			} catch(Exception e) {
				//解析失败，证明接口返回的不是对象类型
				BaseEntity emptyEntity = new BaseEntity();
				emptyEntity.setCode(response.getCode());
				emptyEntity.setMessage(response.getMsg());
				response.setData(emptyEntity);
			} finally {
				body.close();
			}
		}
		return (T) response;
	}
}
