package meldero.com.habitcontrol.gsonDataModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of community posts: {"data": [post, ...]}. */
public final class CommunityServerData {
    @SerializedName("data")
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
