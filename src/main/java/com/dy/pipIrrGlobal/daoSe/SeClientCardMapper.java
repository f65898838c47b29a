package com.dy.pipIrrGlobal.daoSe;

import com.dy.pipIrrGlobal.pojoSe.SeClientCard;
import com.dy.pipIrrGlobal.voSe.VoCardInfo;
import com.dy.pipIrrGlobal.voSe.VoCards;
import com.dy.pipIrrGlobal.voSe.VoCards2;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

import java.util.List;
import java.util.Map;

/**
 * 农户水卡 Mapper
 */
@Mapper
public interface SeClientCardMapper {
    /** 添加水卡，返回受影响行数（主键回填到 po.id） */
    int insert(SeClientCard po);

    /** 按主键选择性修改水卡，返回受影响行数 */
    Integer updateByPrimaryKeySelective(SeClientCard po);

    /** 根据区划编码获取最大的水卡编号 */
    String getCardNumOfMax(String areaCode);

    /** 根据水卡地址获取最新一张水卡的ID */
    Long getCardIdByAddr(String cardAddr);

    /** 根据水卡编号获取水卡ID */
    Long getCardIdByNum(String cardNum);

    /** 根据水卡编号获取水卡ID、农户ID、农户编号及协议 */
    Map<String, Object> getCardIdAndClientNum(Long cardNum);

    /** 根据农户ID获取其名下的水卡列表 */
    List<VoCardInfo> getCardInfoByClientId(Long clientId);

    /** 根据水卡编号获取水卡的操作记录 */
    List<Map<String, Object>> getOperateRecordsByCardNum(Long cardNum);

    /** 根据水卡编号获取水卡余额 */
    Float getMoneyByCardNum(Long cardNum);

    /** 根据水卡编号获取累计充值金额 */
    Float sumRechargeByCardNum(Long cardNum);

    /** 根据水卡编号获取水卡状态名称 */
    String getCardStateByCardNum(Long cardNum);

    /** 根据指定条件获取水卡记录数 */
    Long getCardsCount(Map<String, Object> params);

    /** 根据指定条件获取水卡列表 */
    List<VoCards> getCards(Map<String, Object> params);

    /** 获取已挂失未补卡的水卡记录数 */
    Long getUnreplacedRecordCount();

    /** 根据指定条件获取已挂失未补卡的水卡列表 */
    List<VoCards> getUnreplaced(Map<String, Object> params);

    /** 根据农户姓名和电话获取水卡记录数 */
    Long getCardsByClientNameAndPhoneCount(Map<String, Object> params);

    /** 根据农户姓名和电话获取水卡列表 */
    List<VoCards2> getCardsByClientNameAndPhone(Map<String, Object> params);

    /** 根据水卡编号获取挂失记录数 */
    Integer getLostCount(Long cardNum);

    /** 根据水卡编号获取补卡记录数 */
    Integer getReplacedCount(Long cardNum);

    /** 根据水卡地址获取水卡数量 */
    Long getCountByCardAddr(String cardAddr);

    /** 根据水卡地址获取阻止再次开卡状态的水卡数量 */
    Long getCountByCardAddrAndState(String cardAddr);

    /** 根据水卡地址将无效卡片设为正常，返回受影响行数 */
    Integer turnCardValidByAddr(@Param("cardAddr") String cardAddr, @Param("operateType") Integer operateType);

    /** 根据水卡ID获取原水卡ID */
    Long getOriginalCardIdByCardId(Long cardId);
}
