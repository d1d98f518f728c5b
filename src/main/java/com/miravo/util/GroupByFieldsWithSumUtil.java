/*
 * Groups lists of string maps by the values of chosen fields and sums four fixed fields with
 * BigDecimal: nnum, nassistnum, nshouldnum and nshouldassistnum. Each grouping method builds a key
 * per record with generateGroupKey and keeps one running summary map per key in a LinkedHashMap,
 * so groups come out in first-seen order. Every value is parsed through strToBigDecimal, so blank
 * or non-numeric text counts as zero. The variants differ in what else a summary carries: only the
 * group fields, all fields of the group's first record, or those plus joined pk_item and vdef11
 * text and a record count. Sums are rounded to two places, HALF_UP, after every addition.
 */
package com.miravo.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用指定字段分组求和工具类（支持4个求和字段，自定义分组字段）
 * 求和字段固定为：nnum、nassistnum、nshouldnum、nshouldassistnum
 */
public class GroupByFieldsWithSumUtil {

    /**
     * 分组字段拼接分隔符，避免不同字段值拼接后重叠
     */
    private static final String FIELD_SEPARATOR = "|";

    /**
     * 固定的4个求和字段常量
     */
    private static final List<String> SUM_FIELDS = Arrays.asList(
        "nnum", "nassistnum", "nshouldnum", "nshouldassistnum"
    );

    /**
     * 核心方法：指定字段分组求和（4个求和字段固定）
     *
     * @param sourceList 原始数据集合（不可为null）
     * @param groupFields 分组字段列表（如["cinvcode","vbatchcode"]，不可为null/空）
     * @param keepGroupFields 是否保留分组字段：true=保留，false=移除分组字段
     * @return Map<分组Key, 求和后的数据Map>，Key为分组字段拼接的唯一标识，Value为该分组求和后的数据
     */
    public Map<String, HashMap<String, String>> groupBySpecifiedFieldsWithSum(
            List<HashMap<String, String>> sourceList,
            List<String> groupFields,
            boolean keepGroupFields) {

        // 1. 入参校验
        if (sourceList == null || sourceList.isEmpty()) {
            // A null or empty source gives an immutable empty map, so callers cannot add entries
            // to the result.
            return Collections.emptyMap();
        }
        if (groupFields == null || groupFields.isEmpty()) {
            throw new IllegalArgumentException("分组字段列表不能为空！");
        }

        // 2. 初始化分组结果（LinkedHashMap保证顺序）
        Map<String, HashMap<String, String>> groupResult = new LinkedHashMap<>();

        // 3. 遍历原始数据，实现分组求和
        for (HashMap<String, String> dataMap : sourceList) {
            // 3.1 生成当前数据的分组Key（多字段拼接）
            String groupKey = this.generateGroupKey(dataMap, groupFields);

            // 3.2 从结果集中获取该分组的求和Map，无则初始化
            HashMap<String, String> sumMap = groupResult.get(groupKey);
            // A summary is created once per key from that key's first record; later records only
            // add to it.
            if (sumMap == null) {
                // 初始化：写入分组字段，求和字段置0
                sumMap = this.createInitialSumMap(groupFields, dataMap);
                groupResult.put(groupKey, sumMap);
            }

            // 3.3 累加4个求和字段的值
            sumMap = this.accumulateSum(sumMap, dataMap, groupFields, keepGroupFields);
        }

        // Keys are the joined group values, such as A001|202401. With keepGroupFields false the
        // summaries hold only the four sums, and the key is the only place the group values
        // remain.
        return groupResult;
    }

    /**
     * 核心方法：按指定字段分组求和，同时保留其他字段
     * 特点：
     * 1. 按groupFields分组，分组字段完整保留（不拼接）
     * 2. 求和字段（4个）累加
     * 3. 其他字段（非求和字段）：取组内首条数据的值
     * 4. 返回的数据格式与原始数据格式完全一致，可直接用于后续业务处理
     *
     * @param sourceList 原始数据集合（不可为null）
     * @param groupFields 分组字段列表（如["cinvcode","vbatchcode"]，不可为null/空）
     * @return 按分组求和后的数据列表，每个元素是一个HashMap，包含分组字段、求和字段和首条数据的其他字段
     */
    public List<HashMap<String, String>> groupBySpecifiedFieldsWithSumKeepOthers(
            List<HashMap<String, String>> sourceList,
            List<String> groupFields) {

        // 1. 入参校验
        if (sourceList == null || sourceList.isEmpty()) {
            // A null or empty source gives an immutable empty list.
            return Collections.emptyList();
        }
        if (groupFields == null || groupFields.isEmpty()) {
            throw new IllegalArgumentException("分组字段列表不能为空！");
        }

        // 2. 初始化分组结果（LinkedHashMap保证顺序 + 方便后续处理）
        Map<String, HashMap<String, String>> groupResultMap = new LinkedHashMap<>();

        // 3. 遍历原始数据，实现分组求和 + 其他字段处理
        for (HashMap<String, String> currentRecord : sourceList) {
            // 3.1 生成当前数据的分组Key（多字段拼接）
            String groupKey = this.generateGroupKey(currentRecord, groupFields);

            // 3.2 获取或初始化该分组的汇总数据（包含所有字段）
            HashMap<String, String> sumRecord = groupResultMap.get(groupKey);
            if (sumRecord == null) {
                // 初始化汇总数据：复制当前记录的所有字段（除了求和字段）
                sumRecord = new HashMap<>();
                // 3.2.1 复制非求和字段（包含分组字段和其他所有字段）
                for (String field : currentRecord.keySet()) {
                    // Only fields of the group's first record are copied; a field that appears
                    // only in later records of the group is never added. Null values are copied as
                    // null here.
                    if (!SUM_FIELDS.contains(field)) {
                        sumRecord.put(field, currentRecord.get(field));
                    }
                }
                // 3.2.2 初始化4个求和字段为0（后续会累加）
                for (String sumField : SUM_FIELDS) {
                    // Sum fields start at "0" even when the first record lacks them.
                    sumRecord.put(sumField, "0");
                }
                groupResultMap.put(groupKey, sumRecord);
            }

            // 3.3 累加4个求和字段的值
            for (String sumField : SUM_FIELDS) {
                BigDecimal currentSum = strToBigDecimal(sumRecord.get(sumField));
                String currentRecordValue = currentRecord.get(sumField);
                // 处理当前字段为null的情况
                if (currentRecordValue == null) {
                    currentRecordValue = "";
                }
                // A missing value has become an empty string, which strToBigDecimal reads as zero.
                BigDecimal addValue = strToBigDecimal(currentRecordValue);
                // Rounding happens on every addition, so the stored text always has two decimals.
                // For example, nnum 10 then 20 is stored as 10.00 and then 30.00.
                BigDecimal newSum = currentSum.add(addValue).setScale(2, RoundingMode.HALF_UP);
                sumRecord.put(sumField, newSum.toString());
            }
        }

        // 4. 将Map转换为List返回（与原始数据格式一致）
        return new ArrayList<HashMap<String, String>>(groupResultMap.values());
    }

    /**
 * 带原始数据汇总信息的分组求和方法：按指定字段分组求和，同时保留其他字段，
 * 并在汇总结果中记录组内原始数据的pk_item、应发数量和条数
 *
 * @param sourceList 原始数据集合（不可为null）
 * @param groupFields 分组字段列表（不可为null/空）
 * @return 按分组求和后的数据列表，每个元素的Map包含：
 *         - 分组字段、求和字段、首条数据的其他字段
 *         - "pk_item"：组内各条数据的pk_item，以逗号拼接
 *         - "vdef11"：组内各条数据的"pk_item:nshouldnum"，以逗号拼接
 *         - "origin_count"：组内原始数据条数
 */
public List<HashMap<String, String>> groupBySpecifiedFieldsWithSumAndOrigin(
        List<HashMap<String, String>> sourceList,
        List<String> groupFields) {

    // 1. 入参校验
    if (sourceList == null || sourceList.isEmpty()) {
        return Collections.emptyList();
    }
    if (groupFields == null || groupFields.isEmpty()) {
        throw new IllegalArgumentException("分组字段列表不能为空！");
    }

    // 2. 初始化分组结果（保持顺序）
    Map<String, HashMap<String, String>> groupResultMap = new LinkedHashMap<>();

    // 3. 遍历原始数据，实现分组求和+原始数据信息汇总
    for (HashMap<String, String> currentRecord : sourceList) {
        // 3.1 生成分组Key
        String groupKey = generateGroupKey(currentRecord, groupFields);

        // 3.2 获取或初始化汇总数据
        HashMap<String, String> sumRecord = groupResultMap.get(groupKey);
        if (sumRecord == null) {
            sumRecord = new HashMap<>();

            // 3.2.1 复制非求和字段（分组字段+其他字段）
            for (String field : currentRecord.keySet()) {
                if (!SUM_FIELDS.contains(field)) {
                    // 处理null值，避免存入null导致后续问题
                    String fieldValue = currentRecord.get(field);
                    // Unlike the keep-others variant, null values are stored as empty strings
                    // here.
                    sumRecord.put(field, fieldValue == null ? "" : fieldValue);
                }
            }

            // 3.2.2 初始化4个求和字段为0
            for (String sumField : SUM_FIELDS) {
                sumRecord.put(sumField, "0");
            }
            // 3.2.3 初始化组内原始数据条数
            sumRecord.put("origin_count", "0");

            // origin_count starts at "0" and is incremented below for every record, including this
            // first one.
            groupResultMap.put(groupKey, sumRecord);
        }

        // 3.3 累加4个求和字段
        for (String sumField : SUM_FIELDS) {
            BigDecimal currentSum = strToBigDecimal(sumRecord.get(sumField));
            String fieldValue = currentRecord.get(sumField);
            fieldValue = fieldValue == null ? "" : fieldValue;
            BigDecimal addValue = strToBigDecimal(fieldValue);
            BigDecimal newSum = currentSum.add(addValue).setScale(2, RoundingMode.HALF_UP);
            sumRecord.put(sumField, newSum.toString());
        }

        // 3.4 拼接pk_item和应发数量，并累计原始数据条数
        String pk_item = ValueFormat.strToStr(currentRecord.get("pk_item"));
        // pk_item is appended unless it equals the whole joined text so far. P1 then P1 stays P1,
        // while P1 then P2 gives P1,P2. The first record's own pk_item was already copied above,
        // so it is not repeated.
        if(pk_item.equals( sumRecord.get("pk_item"))){
            sumRecord.put("pk_item",  pk_item);
        }else{
            sumRecord.put("pk_item", sumRecord.get("pk_item")+","+pk_item);
        }
        String nshouldnum  = currentRecord.get("nshouldnum");
        // vdef11 pairs each record's pk_item with its raw nshouldnum text, for example P1:5,P2:15.
        // A non-empty vdef11 copied from the first record stays at the front, and later pairs are
        // appended after it.
        if(ValueFormat.isNull(sumRecord.get("vdef11"))){
            sumRecord.put("vdef11", pk_item+":"+nshouldnum );
        }else{
            sumRecord.put("vdef11", sumRecord.get("vdef11")+","+pk_item+":"+nshouldnum );
        }

        // Counts every record in the group, so two records give origin_count 2.
        int count = Integer.parseInt(sumRecord.get("origin_count"));
        sumRecord.put("origin_count", String.valueOf(count + 1) );
    }

    // 4. 返回结果列表
    return new ArrayList<>(groupResultMap.values());
}

    /**
     * 初始化求和Map：写入首条数据的分组字段，求和字段初始化为0
     */
    private HashMap<String, String> createInitialSumMap(List<String> groupFields, HashMap<String, String> sourceMap) {
        // Holds only the group fields and the four sums; every other field of the record is
        // dropped.
        HashMap<String, String> sumMap = new HashMap<>();
        // 1. 写入分组字段（保证输出包含分组维度）
        for (String field : groupFields) {
            String fieldValue = sourceMap.get(field);
            sumMap.put(field, fieldValue == null ? "" : fieldValue);
        }
        // 2. 初始化4个求和字段为0
        for (String field : SUM_FIELDS) {
            sumMap.put(field, "0");
        }
        return sumMap;
    }

    /**
     * 累加4个求和字段的值
     */
    private HashMap<String, String> accumulateSum(
            HashMap<String, String> sumMap,
            HashMap<String, String> dataMap,
            List<String> groupFields,
            boolean keepGroupFields) {

        // 累加所有求和字段
        for (String field : SUM_FIELDS) {
            // Adds this record's four values into the same map in place and returns that map. When
            // group fields are not kept, they are removed after each record's sums are added.
            BigDecimal sum = strToBigDecimal(sumMap.get(field));
            String dataValue = dataMap.get(field);
            dataValue = dataValue == null ? "" : dataValue;
            BigDecimal add = strToBigDecimal(dataValue);
            BigDecimal newSum = sum.add(add).setScale(2, RoundingMode.HALF_UP);
            sumMap.put(field, newSum.toString());
        }

        // 不保留分组字段时移除
        if (!keepGroupFields) {
            for (String field : groupFields) {
                sumMap.remove(field);
            }
        }
        return sumMap;
    }

    /**
     * 合并两个求和Map的求和字段
     */
    private HashMap<String, String> mergeSumMap(
            HashMap<String, String> globalMap,
            HashMap<String, String> groupMap,
            List<String> groupFields,
            boolean keepGroupFields) {

        // 仅对4个求和字段累加
        for (String field : SUM_FIELDS) {
            // Adds groupMap's four sums into globalMap in place, with the same two-place rounding,
            // and returns globalMap. Fields other than the sums are left alone unless they are
            // removed as group fields.
            BigDecimal global = strToBigDecimal(globalMap.get(field));
            BigDecimal group = strToBigDecimal(groupMap.get(field));
            globalMap.put(field, global.add(group).setScale(2, RoundingMode.HALF_UP).toString());
        }

        // 分组字段处理
        if (!keepGroupFields) {
            for (String field : groupFields) {
                globalMap.remove(field);
            }
        }
        return globalMap;
    }

    /**
     * 字符串转BigDecimal（容错：空值/非数字转为0）
     */
    private BigDecimal strToBigDecimal(String str) {
        // Text that is blank or only spaces counts as zero; otherwise the text is trimmed first,
        // so " 12.5 " reads as 12.5.
        if (str == null || str.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(str.trim());
        } catch (NumberFormatException e) {
            // Non-numeric text such as abc is logged to standard error and counted as zero, so one
            // bad value does not stop the whole grouping.
            System.err.println("字段值[" + str + "]不是有效数字，按0处理");
            return BigDecimal.ZERO;
        }
    }

    /**
     * 生成分组Key（拼接分组字段值+分隔符）
     */
    private String generateGroupKey(HashMap<String, String> dataMap, List<String> groupFields) {
        StringBuilder keyBuilder = new StringBuilder();
        for (String field : groupFields) {
            // Values are joined with |: cinvcode A001 and vbatchcode 202401 give A001|202401. A
            // missing field counts as an empty value, so A001 with no batch gives A001|.
            String fieldValue = dataMap.get(field);
            fieldValue = fieldValue == null ? "" : fieldValue;
            keyBuilder.append(fieldValue).append(FIELD_SEPARATOR);
        }
        // 移除末尾多余的分隔符
        if (keyBuilder.length() > 0) {
            // Drops the separator written after the last value.
            keyBuilder.setLength(keyBuilder.length() - FIELD_SEPARATOR.length());
        }
        return keyBuilder.toString();
    }

    // ===================== 测试示例 =====================
    public static void main(String[] args) {
        // 1. 初始化工具类
        GroupByFieldsWithSumUtil util = new GroupByFieldsWithSumUtil();

        // 2. 构建原始测试数据
        List<HashMap<String, String>> sourceList = new ArrayList<>();
        // 构造3条模拟数据
        HashMap<String, String> data1 = new HashMap<>();
        data1.put("cinvcode", "A001");
        data1.put("vbatchcode", "202401");
        data1.put("nnum", "10");
        data1.put("nassistnum", "2");
        data1.put("nshouldnum", "5");
        data1.put("nshouldassistnum", "1");
        data1.put("otherField1", "value1");
        sourceList.add(data1);

        HashMap<String, String> data2 = new HashMap<>();
        data2.put("cinvcode", "A001");
        data2.put("vbatchcode", "202401");
        data2.put("nnum", "20");
        data2.put("nassistnum", "3");
        data2.put("nshouldnum", "15");
        data2.put("nshouldassistnum", "4");
        data2.put("otherField1", "value2");
        sourceList.add(data2);

        HashMap<String, String> data3 = new HashMap<>();
        data3.put("cinvcode", "B002");
        data3.put("vbatchcode", "202402");
        data3.put("nnum", "15");
        data3.put("nassistnum", "5");
        data3.put("nshouldnum", "10");
        data3.put("nshouldassistnum", "3");
        data3.put("otherField1", "value3");
        sourceList.add(data3);

        // 3. 测试：保留其他字段的分组求和
        List<String> groupFields3 = Arrays.asList("cinvcode", "vbatchcode");
        // With this data, A001|202401 sums to nnum 30.00, nassistnum 5.00, nshouldnum 20.00 and
        // nshouldassistnum 5.00, and keeps otherField1 value1 from its first record. B002|202402
        // gives 15.00, 5.00, 10.00 and 3.00, with value3.
        List<HashMap<String, String>> keepOthersResult= util.groupBySpecifiedFieldsWithSumKeepOthers(sourceList, groupFields3);
        System.out.println("=== 格式3：保留其他字段的分组求和结果 ===");
        for (HashMap<String, String> itemMap : keepOthersResult) {
            System.out.println("结果：" + itemMap);
            System.out.println("------------------------");
        }
    }

    /**
 * 内部类：封装单个分组的汇总数据和原始数据列表
 */
public static class GroupSumResult {
    // 该组的汇总数据（分组字段、求和字段、其他字段）
    private HashMap<String, String> sumData;
    // 该组内的原始数据列表
    private List<HashMap<String, String>> originDataList;

    // 构造方法
    public GroupSumResult(HashMap<String, String> sumData, List<HashMap<String, String>> originDataList) {
        // Both references are stored as given; this holder does no grouping itself.
        this.sumData = sumData;
        this.originDataList = originDataList;
    }

    // getter/setter
    public HashMap<String, String> getSumData() {
        return sumData;
    }

    public void setSumData(HashMap<String, String> sumData) {
        this.sumData = sumData;
    }

    public List<HashMap<String, String>> getOriginDataList() {
        return originDataList;
    }

    public void setOriginDataList(List<HashMap<String, String>> originDataList) {
        this.originDataList = originDataList;
    }

    @Override
    public String toString() {
        // Reports only the size of the original list, so originDataList must be non-null when this
        // is called.
        return "GroupSumResult{" +
                "sumData=" + sumData +
                ", originDataListSize=" + originDataList.size() +
                '}';
    }
}
}
