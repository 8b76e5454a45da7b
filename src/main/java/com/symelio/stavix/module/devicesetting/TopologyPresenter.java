/*
 * Asks the device manager for a gateway's sub-devices and its neighbor tables, turns the tables
 * into a Topo graph and passes it to the view through getTopologyRes. getSubDeviceList stores the
 * sub-devices in the local database and then always calls getTopology. getTopology resets three
 * lists and fills mTopo in its callback, calling processData, which walks outward from a root
 * entry. processData reads and changes those lists and mTopo, so it only works inside that
 * callback. Each table is used at most once, so the walk ends even when tables list each other as
 * neighbors.
 */
package com.symelio.stavix.module.devicesetting;

import com.google.gson.Gson;
import com.symelio.mkiot.bean.OnResponseListener;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.base.BasePresenter;
import com.symelio.stavix.greendao.bean.SubDeviceInfoBean;
import com.symelio.stavix.utils.dbutil.SubDeviceInfoManager;
import com.symelio.stavix.widget.topoview.Node;
import com.symelio.stavix.widget.topoview.Topo;

import iotdevice.devicehubdevicelist.SubDeviceInfo;
import iotdevice.devicehubtopologyget.NetworkTopology;
import iotdevice.devicehubtopologyget.NodeNeighborEntry;
import iotdevice.devicehubtopologyget.NodeNeighborTable;
import iotdevice.deviceruniotcmd.DeviceRunIOTCmdResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * description:提供给view层进行数据请求，处理数据的类
 */
public class TopologyPresenter extends BasePresenter<ITopologyView> {

    /**
     * Graph for the current request; a new one is made in each getTopology callback and then
     * handed to the view.
     */
    private Topo mTopo;

    //已经连接过的设备列表
    private List<TopoDevice> mAlreadyNodeList;
    /**
     * Tables that processData has already expanded; a table in here is skipped, which ends the
     * recursion on cyclic neighbor data.
     */
    private List<NodeNeighborTable> mAlreadyTableList;
    /**
     * Every neighbor table from the last response; it is replaced in the callback and read by
     * processData.
     */
    private List<NodeNeighborTable> mAllTableList;

    public TopologyPresenter(ITopologyView view) {
        super(view);
    }

    public void getSubDeviceList(String hubDevId) {
        // The handle from the device manager goes to addDisposable; the empty list is passed
        // through as the call's second argument.
        addDisposable(mkIot.getDeviceManager().getSubDeviceList(hubDevId, new ArrayList<>(), new OnResponseListener<List<SubDeviceInfo>>() {
            @Override
            public void onResponse(long errorCode, List<SubDeviceInfo> subDeviceInfoList) {
                // Rows are stored only when a view is attached and the list is non-empty; a failed
                // or empty reply stores nothing, but the topology request below still runs.
                if (ObjUtil.notNull(mView) && ObjUtil.notEmpty(subDeviceInfoList)) {
                    for (SubDeviceInfo info : subDeviceInfoList) {
                        // The first constructor argument is null; the other seven fields come
                        // straight from the SubDeviceInfo.
                        SubDeviceInfoBean bean = new SubDeviceInfoBean(null, info.getSubDeviceId(), info.getDeviceName(), info.getProductId(),
                                info.getOnline(), info.getAreaName(), info.getHouseName(), info.getHouseGuid());
                        // Each row is inserted one by one, so a list of n sub-devices makes n
                        // insert calls.
                        SubDeviceInfoManager.insertSubDeviceInfo(bean);
                    }
                }
                //子设备更新完成后，获取拓扑图
                getTopology(hubDevId);
            }
        }));
    }


    /**
     * 查询网关下所有子设备的连接情况
     *
     * @param hubDevId 网关设备id
     */
    public void hubSearchTopology(String hubDevId) {
        // Only the error code of the reply is logged; no view callback follows and the handle is
        // not registered with addDisposable.
        mkIot.getDeviceManager().queryTopology(hubDevId, "", new OnResponseListener<DeviceRunIOTCmdResponse>() {
            @Override
            public void onResponse(long errorCode, DeviceRunIOTCmdResponse operationLog) {
                KLog.d("query topology result :" + errorCode);
            }
        });
    }

    public void getTopology(String hubDevId) {
        // The lists are reset before the request, so a new call drops the state of an earlier one.
        mAlreadyNodeList = new ArrayList<>();
        mAlreadyTableList = new ArrayList<>();
        mAllTableList = new ArrayList<>();
        mkIot.getDeviceManager().getTopology(hubDevId, new OnResponseListener<NetworkTopology>() {
            @Override
            public void onResponse(long errorCode, NetworkTopology response) {
                // With no view attached, nothing is built and the lists stay empty.
                if (ObjUtil.isNull(mView)) {
                    return;
                }
                // An empty reply becomes a topology with no tables; it then takes the multi-table
                // branch, finds no root, and the view gets null.
                if (ObjUtil.isEmpty(response)) {
                    response = NetworkTopology.newBuilder().build();
                }
                // errorCode is only logged here; a failed reply is handled like any other, with
                // its tables.
                KLog.d("errorCode:" + errorCode + "   response:\n" + new Gson().toJson(response));
                mTopo = new Topo();
                mAllTableList = response.getNeighborTableList();


                // Exactly one table: edges go from that table's owner to each of its entries, with
                // no recursion.
                if (response.getNeighborTableList().size() == 1) {
                    //只有一张邻居表时，网关直接连接表中所有节点
                    for (NodeNeighborTable table : mAllTableList) {
                        // The single table is used only if its network address is 0; otherwise no
                        // edge is added and the view gets an empty Topo.
                        if (table.getNetworkAddress() == 0) {
                            // The hub node takes its MAC and address from the table and fixed
                            // values 0, 1, 0 for the last three fields. Hex text has no leading
                            // zeros, so address 0 becomes "0".
                            TopoDevice hub = new TopoDevice(Long.toHexString(table.getMacAddress()), Integer.toHexString(table.getNetworkAddress()), 0, 1, 0);
                            for (NodeNeighborEntry neighborEntry : table.getNeighborEntryListList()) {
                                TopoDevice parent = new TopoDevice(Long.toHexString(neighborEntry.getMacAddress()), Integer.toHexString(neighborEntry.getNetworkAddress()), neighborEntry.getNodeType(), neighborEntry.getRxOnWhenIdle(), neighborEntry.getRssi());
                                mTopo.addEdge(new Node(hub), new Node(parent));
                            }
                        }
                    }
                } else {
                    //先在非网关的邻居表中找到类型为0的节点，作为根节点
                    NodeNeighborEntry firstParent = null;
                    // Zero or two or more tables: the root is the first entry of node type 0 in
                    // the first table, in list order, whose network address is not 0.
                    for (NodeNeighborTable table : mAllTableList) {
                        // The address-0 table is skipped here, so the root always comes from
                        // another node's table.
                        if (table.getNetworkAddress() == 0)
                            continue;

                        for (NodeNeighborEntry neighborEntry : table.getNeighborEntryListList()) {
                            if (neighborEntry.getNodeType() == 0) {
                                firstParent = neighborEntry;
                                TopoDevice alreadyNode = new TopoDevice(Long.toHexString(neighborEntry.getMacAddress()), Integer.toHexString(neighborEntry.getNetworkAddress()), neighborEntry.getNodeType(), neighborEntry.getRxOnWhenIdle(), neighborEntry.getRssi());
                                // The root is marked as placed first, so processData will not
                                // attach it again as a child.
                                mAlreadyNodeList.add(alreadyNode);
                                break;
                            }
                        }
                        // Ends the outer loop once a root is found; the inner break only leaves
                        // one table.
                        if (ObjUtil.notNull(firstParent))
                            break;
                    }

                    // No table held a type-0 entry, so the view gets null instead of an empty
                    // graph.
                    if (ObjUtil.isNull(firstParent)) {
                        mView.getTopologyRes(null);
                        return;
                    }
                    // In the data built by getNetworkTopology, the root is the address-0000 entry
                    // in the second table, and this call attaches the six entries of the first
                    // table under it.
                    processData(firstParent);
                }
                // Reached after either branch has filled mTopo, so the view always gets the graph
                // built in this callback.
                mView.getTopologyRes(mTopo);
            }
        });
    }


    /**
     * Finds the first unused table whose MAC equals the parent's MAC, links the parent to each
     * entry not yet placed, marks that table used, and then recurses into each new child. A child
     * is placed only once, under the first parent that reaches it. Recursion is depth-first, so
     * the first child's subtree can claim nodes that a later sibling also lists.
     */
    private void processData(NodeNeighborEntry parentNeighborEntry) {
        // Built from the entry's fields the same way as the child nodes, so the same device gives
        // the same field values in any role.
        TopoDevice parentTopoDevice = new TopoDevice(Long.toHexString(parentNeighborEntry.getMacAddress()), Integer.toHexString(parentNeighborEntry.getNetworkAddress()), parentNeighborEntry.getNodeType(), parentNeighborEntry.getRxOnWhenIdle(), parentNeighborEntry.getRssi());
        KLog.d("\n");
        KLog.d("父节点：" + parentTopoDevice.toString());

        // Children are gathered first and recursed into after the loop, so all of one table's
        // entries are placed under this parent before any deeper table runs.
        List<NodeNeighborEntry> childList = new ArrayList<>();
        for (NodeNeighborTable table : mAllTableList) {
            // A used table is skipped. Each table is used once, so the calls that add edges are at
            // most the number of tables.
            if (mAlreadyTableList.contains(table))
                continue;

            // Tables are matched to entries by MAC address only; a parent with no table of its own
            // gets no children.
            if (table.getMacAddress() == parentNeighborEntry.getMacAddress()) {

                for (NodeNeighborEntry neighborEntry : table.getNeighborEntryListList()) {
                    TopoDevice childTopoDevice = new TopoDevice(Long.toHexString(neighborEntry.getMacAddress()), Integer.toHexString(neighborEntry.getNetworkAddress()), neighborEntry.getNodeType(), neighborEntry.getRxOnWhenIdle(), neighborEntry.getRssi());
                    // This check, together with the add below, stops a node that many tables list
                    // from getting several parents.
                    if (mAlreadyNodeList.contains(childTopoDevice))
                        continue;

                    // The child is recorded before the recursion, so deeper calls already see it
                    // as placed.
                    mAlreadyNodeList.add(childTopoDevice);
                    childList.add(neighborEntry);
                    // Uses KLog.a here, unlike the KLog.d calls elsewhere in the file.
                    KLog.a("\n" + "父节点：" + parentTopoDevice.toString() + "\n子节点：" + childTopoDevice.toString());
                    mTopo.addEdge(new Node(parentTopoDevice), new Node(childTopoDevice));
                }
                // The table is marked used even if all its entries were already placed.
                mAlreadyTableList.add(table);
                // Only the first unused table with this MAC is expanded; a second table with the
                // same MAC stays for another parent with that MAC.
                break;
            }
        }

        // Each child gets its own call; a child with no unused matching table adds nothing and
        // returns at once.
        for (NodeNeighborEntry childEntry : childList) {
            processData(childEntry);
        }
    }


    /**
     * Builds a fixed NetworkTopology of five neighbor tables from hard-coded entries, using the
     * same shape that getTopology reads. It does not call the device manager.
     */
    protected NetworkTopology getNetworkTopology() {
        NodeNeighborEntry.Builder TwoZC123 = NodeNeighborEntry.newBuilder();
        // Each text value is parsed as base-16; the numeric fields are set the same way.
        TwoZC123.setMacAddress(Long.parseLong("000B57FFFED279F1", 16));
        TwoZC123.setNetworkAddress(Integer.parseInt("0000", 16));
        TwoZC123.setNodeType(0);
        TwoZC123.setRxOnWhenIdle(1);
        TwoZC123.setLinkQuality(Integer.parseInt("40", 16));
        TwoZC123.setRssi(-73);

        NodeNeighborEntry.Builder Two189B = NodeNeighborEntry.newBuilder();
        Two189B.setMacAddress(Long.parseLong("00158D0002759DC1", 16));
        Two189B.setNetworkAddress(Integer.parseInt("556B", 16));
        Two189B.setNodeType(1);
        Two189B.setRxOnWhenIdle(1);
        Two189B.setLinkQuality(Integer.parseInt("90", 16));
        Two189B.setRssi(-40);

        NodeNeighborEntry.Builder Two5C67 = NodeNeighborEntry.newBuilder();
        Two5C67.setMacAddress(Long.parseLong("000D6F000FBD915E", 16));
        Two5C67.setNetworkAddress(Integer.parseInt("5C67", 16));
        Two5C67.setNodeType(1);
        Two5C67.setRxOnWhenIdle(1);
        Two5C67.setLinkQuality(Integer.parseInt("68", 16));
        Two5C67.setRssi(-50);

        NodeNeighborEntry.Builder TwoEEF4 = NodeNeighborEntry.newBuilder();
        TwoEEF4.setMacAddress(Long.parseLong("000D6F000D3D896C", 16));
        TwoEEF4.setNetworkAddress(Integer.parseInt("EEF4", 16));
        TwoEEF4.setNodeType(1);
        TwoEEF4.setRxOnWhenIdle(1);
        TwoEEF4.setLinkQuality(Integer.parseInt("9C", 16));
        TwoEEF4.setRssi(-34);

        NodeNeighborEntry.Builder TwoD145 = NodeNeighborEntry.newBuilder();
        TwoD145.setMacAddress(Long.parseLong("000D6F0011F9EC02", 16));
        TwoD145.setNetworkAddress(Integer.parseInt("D145", 16));
        TwoD145.setNodeType(2);
        TwoD145.setRxOnWhenIdle(0);
        TwoD145.setLinkQuality(Integer.parseInt("98", 16));
        TwoD145.setRssi(-36);

        NodeNeighborEntry.Builder Two08C1 = NodeNeighborEntry.newBuilder();
        Two08C1.setMacAddress(Long.parseLong("000D6F000E1E447E", 16));
        Two08C1.setNetworkAddress(Integer.parseInt("08C1", 16));
        Two08C1.setNodeType(2);
        Two08C1.setRxOnWhenIdle(0);
        Two08C1.setLinkQuality(Integer.parseInt("C7", 16));
        Two08C1.setRssi(-16);

        NodeNeighborEntry.Builder Two815E = NodeNeighborEntry.newBuilder();
        Two815E.setMacAddress(Long.parseLong("000D6F001235C09A", 16));
        Two815E.setNetworkAddress(Integer.parseInt("815E", 16));
        Two815E.setNodeType(2);
        Two815E.setRxOnWhenIdle(0);
        Two815E.setLinkQuality(Integer.parseInt("FF", 16));
        Two815E.setRssi(8);

        NodeNeighborEntry.Builder Two4B41 = NodeNeighborEntry.newBuilder();
        Two4B41.setMacAddress(Long.parseLong("000D6F000FADC2DD", 16));
        Two4B41.setNetworkAddress(Integer.parseInt("4B41", 16));
        Two4B41.setNodeType(2);
        Two4B41.setRxOnWhenIdle(0);
        Two4B41.setLinkQuality(Integer.parseInt("41", 16));
        Two4B41.setRssi(-73);

        NodeNeighborEntry.Builder TwoDB5F = NodeNeighborEntry.newBuilder();
        TwoDB5F.setMacAddress(Long.parseLong("000D6F0012061F49", 16));
        TwoDB5F.setNetworkAddress(Integer.parseInt("DB5F", 16));
        TwoDB5F.setNodeType(2);
        TwoDB5F.setRxOnWhenIdle(0);
        TwoDB5F.setLinkQuality(Integer.parseInt("68", 16));
        TwoDB5F.setRssi(-56);

        NodeNeighborEntry.Builder Two327D = NodeNeighborEntry.newBuilder();
        Two327D.setMacAddress(Long.parseLong("000D6F0011FA2AE9", 16));
        Two327D.setNetworkAddress(Integer.parseInt("327D", 16));
        Two327D.setNodeType(2);
        Two327D.setRxOnWhenIdle(0);
        Two327D.setLinkQuality(Integer.parseInt("3C", 16));
        Two327D.setRssi(-75);

        NodeNeighborEntry.Builder TwoFB62 = NodeNeighborEntry.newBuilder();
        TwoFB62.setMacAddress(Long.parseLong("000D6F001206034B", 16));
        TwoFB62.setNetworkAddress(Integer.parseInt("FB62", 16));
        TwoFB62.setNodeType(2);
        TwoFB62.setRxOnWhenIdle(0);
        TwoFB62.setLinkQuality(Integer.parseInt("FF", 16));
        TwoFB62.setRssi(8);

        NodeNeighborEntry.Builder Two7C55 = NodeNeighborEntry.newBuilder();
        Two7C55.setMacAddress(Long.parseLong("000D6F000FBD966D", 16));
        Two7C55.setNetworkAddress(Integer.parseInt("7C55", 16));
        Two7C55.setNodeType(1);
        Two7C55.setRxOnWhenIdle(1);
        Two7C55.setLinkQuality(Integer.parseInt("68", 16));
        Two7C55.setRssi(-70);

        NodeNeighborEntry.Builder TwoFB68 = NodeNeighborEntry.newBuilder();
        TwoFB68.setMacAddress(Long.parseLong("000D6F0012060666", 16));
        TwoFB68.setNetworkAddress(Integer.parseInt("FB68", 16));
        TwoFB68.setNodeType(2);
        TwoFB68.setRxOnWhenIdle(0);
        TwoFB68.setLinkQuality(Integer.parseInt("FF", 16));
        TwoFB68.setRssi(8);


        // The first table has network address 0000, so getTopology's loop for finding a root skips
        // it, and processData then expands it first.
        NodeNeighborTable.Builder ZcNodeNeighborTable = NodeNeighborTable.newBuilder();
        ZcNodeNeighborTable.setMacAddress(Long.parseLong("000B57FFFED279F1", 16));
        ZcNodeNeighborTable.setNetworkAddress(Integer.parseInt("0000", 16));
        ZcNodeNeighborTable.addNeighborEntryList(Two189B.build());
        ZcNodeNeighborTable.addNeighborEntryList(Two5C67.build());
        ZcNodeNeighborTable.addNeighborEntryList(TwoEEF4.build());
        ZcNodeNeighborTable.addNeighborEntryList(TwoD145.build());
        ZcNodeNeighborTable.addNeighborEntryList(Two08C1.build());
        ZcNodeNeighborTable.addNeighborEntryList(Two815E.build());

        NodeNeighborTable.Builder TwoNodeNeighborTable = NodeNeighborTable.newBuilder();
        TwoNodeNeighborTable.setMacAddress(Long.parseLong("00158D0002759DC1", 16));
        TwoNodeNeighborTable.setNetworkAddress(Integer.parseInt("556B", 16));
        // Each builder is built again for each table, so the same entry appears in several tables.
        // This mutual listing is what the used-table and placed-node checks deal with.
        TwoNodeNeighborTable.addNeighborEntryList(TwoZC123.build());
        TwoNodeNeighborTable.addNeighborEntryList(Two4B41.build());
        TwoNodeNeighborTable.addNeighborEntryList(TwoDB5F.build());
        TwoNodeNeighborTable.addNeighborEntryList(Two327D.build());
        TwoNodeNeighborTable.addNeighborEntryList(Two5C67.build());
        TwoNodeNeighborTable.addNeighborEntryList(TwoEEF4.build());

        NodeNeighborTable.Builder ThreeNodeNeighborTable = NodeNeighborTable.newBuilder();
        ThreeNodeNeighborTable.setMacAddress(Long.parseLong("000D6F000FBD915E", 16));
        ThreeNodeNeighborTable.setNetworkAddress(Integer.parseInt("5C67", 16));
        ThreeNodeNeighborTable.addNeighborEntryList(TwoZC123.build());
        ThreeNodeNeighborTable.addNeighborEntryList(Two189B.build());
        ThreeNodeNeighborTable.addNeighborEntryList(TwoEEF4.build());
        ThreeNodeNeighborTable.addNeighborEntryList(TwoFB62.build());

        NodeNeighborTable.Builder FourNodeNeighborTable = NodeNeighborTable.newBuilder();
        FourNodeNeighborTable.setMacAddress(Long.parseLong("000D6F000D3D896C", 16));
        FourNodeNeighborTable.setNetworkAddress(Integer.parseInt("EEF4", 16));
        FourNodeNeighborTable.addNeighborEntryList(TwoZC123.build());
        FourNodeNeighborTable.addNeighborEntryList(Two189B.build());
        FourNodeNeighborTable.addNeighborEntryList(Two5C67.build());
        FourNodeNeighborTable.addNeighborEntryList(Two7C55.build());

        NodeNeighborTable.Builder FiveNodeNeighborTable = NodeNeighborTable.newBuilder();
        FiveNodeNeighborTable.setMacAddress(Long.parseLong("000D6F000FBD966D", 16));
        FiveNodeNeighborTable.setNetworkAddress(Integer.parseInt("7C55", 16));
        FiveNodeNeighborTable.addNeighborEntryList(TwoEEF4.build());
        FiveNodeNeighborTable.addNeighborEntryList(TwoFB68.build());

        // Table order matters: getTopology picks its root by scanning the tables in this order.
        NetworkTopology.Builder networkTopology = NetworkTopology.newBuilder();
        // Seconds since the epoch, from the millisecond clock divided by 1000.
        networkTopology.setUtcTime(System.currentTimeMillis() / 1000);
        networkTopology.addNeighborTable(ZcNodeNeighborTable.build());
        networkTopology.addNeighborTable(TwoNodeNeighborTable.build());
        networkTopology.addNeighborTable(ThreeNodeNeighborTable.build());
        networkTopology.addNeighborTable(FourNodeNeighborTable.build());
        networkTopology.addNeighborTable(FiveNodeNeighborTable.build());
        return networkTopology.build();
    }
}
