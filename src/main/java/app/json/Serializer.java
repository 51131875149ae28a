/*
 * Declares three abstract methods: one returns a RankInfo, one takes a group and a value, and one
 * maps a holder to an object.
 */
package app.json;

import androidx.recyclerview.widget.b_2;

import app.rank.RankInfo;

import pb.h_2;

public interface Serializer {

    RankInfo d();

    void a(h_2 group, Object value);

    Object c(b_2 holder);

}
